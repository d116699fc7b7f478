/*
 * Lets the user pick one stored quick message. onViewCreated requests the messages from
 * QuickMessageHelper and, once they arrive, fills the list with one text row each. A failed fetch
 * shows a network-error toast instead. The chosen text goes to the listener set with
 * setOnMessageChooseListener, which may be left unset.
 */
package com.evveren.android.mvp.quickmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.QuickMessageHelper;
import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.List;

/**
 * Dialog over the quick message list, entering and leaving with ChooseQuickMessageDialogAnim.
 * A tapped message goes to the listener and the dialog closes.
 */
public class QuickMessageChooseDialog extends BaseDialogFragment {

  /**
   * Filled by the binding and nulled on unbind. The fetch callback uses that null to tell whether
   * the view still exists.
   */
  RecyclerView mMessageList;
  private OnMessageChooseListener listener;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_choose_quick_message;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setTouchDismissible(true);
    mMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
    QuickMessageHelper.getInstance().getMessages(new FetchListener<List<QuickMessageBean>>() {
      @Override
      public void onFetched(List<QuickMessageBean> messages) {
        // The fetch can finish after the view is gone. Because unbind nulls mMessageList, this
        // check keeps the adapter off a destroyed view.
        if (mMessageList != null) {
          mMessageList.setAdapter(new MessageAdapter(messages));
        }
      }

      @Override
      public void onError(String msg) {
        // getContext() is null once the fragment is detached, so the toast is skipped in that
        // case.
        if (getContext() != null) {
          Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Adds nothing; the base class builds the dialog.
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  protected int getWindowAnimStyle() {
    return R.style.ChooseQuickMessageDialogAnim;
  }


  public void setOnMessageChooseListener(OnMessageChooseListener listener){
    this.listener = listener;
  }


  public interface OnMessageChooseListener {
    void onMessageChooseListener(String message);
  }

  /** One text row per message. */
  private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<QuickMessageBean> messages;

    MessageAdapter(List<QuickMessageBean> messages) {
      this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TextView row = new TextView(parent.getContext());
      row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Each side gets 12 dp of padding, converted to pixels for the current density.
      int padding = DensityUtils.dpToPx(12.0f);
      row.setPadding(padding, padding, padding, padding);
      // Text colour is fully opaque dark grey, in ARGB form.
      row.setTextColor(0xFF333333);
      // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
      return new RecyclerView.ViewHolder(row) {
      };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The text is captured for each bind, so a recycled row always sends the message it
      // currently shows. The click listener is replaced on every bind.
      final String message = messages.get(position).getContent();
      ((TextView) holder.itemView).setText(message);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onMessageChooseListener(message);
          }
          // The dialog closes whether or not a listener was set.
          dismissSelf();
        }
      });
    }

    @Override
    public int getItemCount() {
      return messages.size();
    }
  }
}
