/*
 * Shows a dialog with a horizontal list of gifts and reports the gift a user taps. onViewCreated
 * builds the adapter once and attaches it to the RecyclerView. It then asks AppInformationWorker
 * for the app configuration and passes its gift list to the adapter when it arrives. Each bound
 * row carries its Gift as the view tag, and one shared click listener reads that tag, passes the
 * gift to the GiftSelectListener and dismisses the dialog. The Unbinder made in onCreateView is
 * released in onDestroyView.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class GiftChooseDialog extends BaseDialogFragment {

  RecyclerView mGiftsRecView;
  ImageView mCloseBtn;

  Unbinder unbinder;
  private ChatFragmentView presenter;
  private GiftSelectListener giftSelectListener;
  private GiftsAdapter giftsAdapter;

  @Override protected int getLayoutId() {
    return R.layout.choose_gift_dialog;
  }

  /**
   * Whether the dialog may be dismissed is decided by the presenter when one is set; otherwise it
   * may be dismissed.
   */
  @Override protected boolean canDismiss() {
    return presenter != null && presenter.isSavingState();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (view != null) {
      // Binding runs only when the base class inflated a view; the Unbinder is kept for
      // onDestroyView.
      unbinder = ButterKnife.bind(this, view);
    }
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public void onCloseClick() {
    dismissSelf();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setCancelOnBack(true);
    setTouchDismissible(true);

    // The adapter outlives view recreation, so it is built and given its click listener only the
    // first time.
    if (giftsAdapter == null) {
      giftsAdapter = new GiftsAdapter();
      giftsAdapter.setOnItemClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if(ClickUtils.isFastClick()){
            return;
          }
          // Without a listener the tap does nothing and the dialog stays open.
          if (giftSelectListener != null) {
            // onBindViewHolder set the tag, so it holds the Gift of the tapped row.
            AppConfigInformation.Gift gift = (AppConfigInformation.Gift) v.getTag();
            giftSelectListener.onGiftSelected(gift);
            dismissSelf();
          }
        }
      });
    }

    mGiftsRecView.setLayoutManager(
        new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    mGiftsRecView.setAdapter(giftsAdapter);

    AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
      @Override public void onFetched(AppConfigInformation info) {
        // The fetch can finish after the view is gone, so gifts are set only while the adapter
        // exists and isVisible() holds.
        if (giftsAdapter != null && isVisible()) {
          // toArray with an empty array returns a new array sized to the list.
          giftsAdapter.setGifts(info.getGifts().toArray(new AppConfigInformation.Gift[0]));
        }
      }

      @Override public void onError(String msg) {

      }
    });
  }

  public interface GiftSelectListener {
    void onGiftSelected(AppConfigInformation.Gift gift);
  }

  public static class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {

    static class GiftViewHolder extends RecyclerView.ViewHolder {

      ImageView mGiftIcon;

      TextView mGiftPrice;

      GiftViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }

    /**
     * Stays null until the first setGifts call, and getItemCount reports that as zero rows.
     */
    private AppConfigInformation.Gift[] gifts;
    private View.OnClickListener clickListener;

    public void setGifts(AppConfigInformation.Gift[] gifts) {
      this.gifts = gifts;
      notifyDataSetChanged();
    }

    @Override public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_chat_gift_list, parent, false);
      return new GiftViewHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
    }

    @Override public void onBindViewHolder(GiftViewHolder holder, int position) {
      AppConfigInformation.Gift gift = gifts[position];

      // Only ids 1 and 2 set an icon; a row with any other id leaves its ImageView as it was.
      if (gift.getId() == 1) {
        holder.mGiftIcon.setImageResource(R.drawable.icon_1_coin_gift);
      } else if (gift.getId() == 2) {
        holder.mGiftIcon.setImageResource(R.drawable.icon_5_coins_gift);
      }

      holder.mGiftPrice.setText(String.valueOf(gift.getPrice()));
      // Every row shares the one listener; the tag set below tells it which gift was tapped.
      holder.itemView.setOnClickListener(clickListener);
      holder.itemView.setTag(gift);
    }

    @Override public int getItemCount() {
      return gifts == null ? 0 : gifts.length;
    }

    @Override public long getItemId(int position) {
      // The position doubles as the id, so ids follow row order rather than the gift itself.
      return position;
    }
  }
}
