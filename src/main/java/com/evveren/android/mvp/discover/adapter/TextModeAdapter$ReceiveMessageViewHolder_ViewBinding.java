/*
 * Butter Knife binding for a received-message row in TextModeAdapter. It looks up three views by
 * id and assigns them to the holder's fields, which ReceiveMessageViewHolder.bind then switches
 * between plain text and a typing indicator.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;

/**
 * Binds the text, typing container and dot loader of a received-message row. unbind() nulls them and
 * works only once; a second call throws IllegalStateException.
 */
public class TextModeAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
  private TextModeAdapter.ReceiveMessageViewHolder target;

  public TextModeAdapter$ReceiveMessageViewHolder_ViewBinding(
      TextModeAdapter.ReceiveMessageViewHolder target, View view) {
    this.target = target;

    target.mSendContent = Utils.findRequiredViewAsType(view,
        R.id.tv_recycle_text_message_receive_content, "field 'mSendContent'", TextView.class);
    // Looked up as a plain View because the holder only changes its visibility.
    target.mTypingContent = Utils.findRequiredView(view,
        R.id.rl_recycle_text_message_receive_typing_content, "field 'mTypingContent'");
    // The loader is cast to DiscoverPointLoadingView, so a view of another class under this id
    // makes the lookup throw.
    target.mTypingLoading = Utils.findRequiredViewAsType(view,
        R.id.point_recycle_text_message_receive_typing, "field 'mTypingLoading'", DiscoverPointLoadingView.class);
  }

  @Override
  public void unbind() {
    TextModeAdapter.ReceiveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendContent = null;
    target.mTypingContent = null;
    target.mTypingLoading = null;
  }
}
