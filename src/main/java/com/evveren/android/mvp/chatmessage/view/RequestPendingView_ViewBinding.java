/*
 * Binds only a click listener: taps on the cancel-request view call onCancelFriendRequest, and
 * unbind detaches it; no fields of the target are set.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RequestPendingView_ViewBinding implements Unbinder {
  private RequestPendingView target;

  /**
   * The only reference to the cancel view, needed by unbind to remove the listener.
   */
  private View viewCancelRequest;

  public RequestPendingView_ViewBinding(final RequestPendingView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chat_msg_cancel_request, "method 'onCancelFriendRequest'");
    viewCancelRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onCancelFriendRequest();
      }
    });
  }

  @Override
  public void unbind() {
    RequestPendingView target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCancelRequest.setOnClickListener(null);
    viewCancelRequest = null;
  }
}
