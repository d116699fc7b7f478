/*
 * Shows a chat-like list of text messages with two row kinds: a message whose sender id equals the
 * current user's id uses the sent layout, and any other uses the received layout. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * whole list and the position to the holder's bind. A received row can also stand for a typing
 * indicator, shown as three dots instead of text.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.TextModeMessage;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;
import com.evveren.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextModeAdapter extends RecyclerView.Adapter {

  private static final Logger LOG = LoggerFactory.getLogger(TextModeAdapter.class);


  /**
   * Starts empty; every position the adapter reports is an index into this list.
   */
  private List<TextModeMessage> messages = new ArrayList<>();

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than 1, including 2, gets the received layout.
    if (viewType != 1) {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_text_mode_receive, parent, false);
      return new ReceiveMessageViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_text_mode_send, parent, false);
      return new SendMessageViewHolder(view);
    }
  }

  @Override
  public int getItemViewType(int position) {
    TextModeMessage message = messages.get(position);
    // Returns 1 for a sent message and 2 for a received one; onCreateViewHolder tests only for 1.
    return message.getSendUid() == message.getCurrentUid() ? 1 : 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Dispatch is by holder class rather than by view type, and a holder of neither class is left
    // unbound.
    if (holder instanceof SendMessageViewHolder) {
      ((SendMessageViewHolder) holder).bind(messages, position);
    } else if (holder instanceof ReceiveMessageViewHolder) {
      ((ReceiveMessageViewHolder) holder).bind(messages, position);
    }
  }

  public static class SendMessageViewHolder extends RecyclerView.ViewHolder {

    TextView mSendContent;

    public SendMessageViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(List<TextModeMessage> messages, int position) {
      TextModeMessage message = messages.get(position);
      mSendContent.setText(message.getBody());
    }
  }

  public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {

    TextView mSendContent;
    View mTypingContent;
    DiscoverPointLoadingView mTypingLoading;

    public ReceiveMessageViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(List<TextModeMessage> messages, int position) {
      TextModeMessage message = messages.get(position);
      // Both branches set the visibility of both views because a holder may be rebound from a
      // typing row to a text row, or the other way.
      if (message.isTypingMessage()) {
        mSendContent.setVisibility(View.GONE);
        mTypingContent.setVisibility(View.VISIBLE);
        // Each of the three dots is set to 8dp converted to pixels, with dark, mid and light
        // backgrounds in that order.
        mTypingLoading.setPointStyles(DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F),
                DensityUtils.dpToPx(8.0F));
        mTypingLoading.setPointBackgrounds(R.drawable.discover_typing_point_dark, R.drawable.discover_typing_point_mid,
                R.drawable.discover_typing_point_light);
      } else {
        mTypingContent.setVisibility(View.GONE);
        mSendContent.setVisibility(View.VISIBLE);
        mSendContent.setText(message.getBody());
      }
    }
  }
}
