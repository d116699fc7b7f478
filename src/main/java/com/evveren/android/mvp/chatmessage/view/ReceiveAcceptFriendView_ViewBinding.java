/*
 * Wires a ReceiveAcceptFriendView to its layout: the constructor looks up the request text and the
 * accept container by id, and unbind clears both, once only.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ReceiveAcceptFriendView_ViewBinding implements Unbinder {
  private ReceiveAcceptFriendView target;

  /**
   * Kept so unbind can detach the listener; the target has no field for this container.
   */
  private View viewAcceptAddFriend;

  public ReceiveAcceptFriendView_ViewBinding(final ReceiveAcceptFriendView target, View source) {
    this.target = target;

    View view;
    target.mFriendRequestInfo = Utils.findRequiredViewAsType(source, R.id.chat_msg_add_text, "field 'mFriendRequestInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_msg_add_wrapeer, "method 'onAcceptAddFriendClick'");
    viewAcceptAddFriend = view;
    // The debouncing listener drops clicks that arrive in quick succession after one it has just
    // handled, so a double tap does not reach onAcceptAddFriendClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAcceptAddFriendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAcceptFriendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendRequestInfo = null;

    viewAcceptAddFriend.setOnClickListener(null);
    viewAcceptAddFriend = null;
  }
}
