/*
 * Holds the add-friend info text view, filled by AddFriendView_ViewBinding; destroy releases
 * nothing.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.widget.TextView;

public class AddFriendView implements DestroyableView {

  TextView mAddFriendInfo;

  public void onAddFriendClick() {
    throw null;
  }

  @Override
  public void destroy() {

  }
}
