/*
 * Wires an AddFriendView to its layout: the constructor looks up the info text and the click area
 * by id, and unbind undoes both, after which the binding cannot be reused.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class AddFriendView_ViewBinding implements Unbinder {
  private AddFriendView target;

  /**
   * Kept so unbind can detach the click listener, since AddFriendView has no field for this view.
   */
  private View viewAddFriend;

  public AddFriendView_ViewBinding(final AddFriendView target, View source) {
    this.target = target;

    View view;
    target.mAddFriendInfo = Utils.findRequiredViewAsType(source, R.id.chat_add_friend_info, "field 'mAddFriendInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_add_friend_click_view, "method 'onAddFriendClick'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendView target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddFriendInfo = null;

    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
  }
}
