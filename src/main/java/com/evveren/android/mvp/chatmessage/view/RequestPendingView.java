/*
 * Pending friend request view whose cancel handler is wired by RequestPendingView_ViewBinding.
 */
package com.evveren.android.mvp.chatmessage.view;

public class RequestPendingView implements DestroyableView {
  public void onCancelFriendRequest() {
    throw null;
  }

  @Override
  public void destroy() {

  }
}
