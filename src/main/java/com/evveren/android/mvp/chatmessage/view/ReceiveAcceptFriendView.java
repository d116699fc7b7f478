/*
 * Holds the friend-request text view, filled by ReceiveAcceptFriendView_ViewBinding; destroy
 * releases nothing.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.widget.TextView;

public class ReceiveAcceptFriendView implements DestroyableView {
  TextView mFriendRequestInfo;

  public void onAcceptAddFriendClick() {
    throw null;
  }

  @Override
  public void destroy() {

  }
}
