/*
 * Fills and clears the one view field of ChatMessageAdapter.AcceptFriendViewHolder. The
 * constructor runs when the holder calls ButterKnife.bind; it looks up accept_text in the inflated
 * row and stores it as a TextView. unbind drops both that reference and the stored target.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ChatMessageAdapter$AcceptFriendViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.AcceptFriendViewHolder target;

  public ChatMessageAdapter$AcceptFriendViewHolder_ViewBinding(ChatMessageAdapter.AcceptFriendViewHolder target,
      View source) {
    this.target = target;

    target.mAcceptText = Utils.findRequiredViewAsType(source, R.id.accept_text, "field 'mAcceptText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.AcceptFriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcceptText = null;
  }
}
