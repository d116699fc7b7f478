/*
 * Fills a RequestedVideoCallToastView's request text from the layout by id; no click listeners are
 * attached, so unbind only clears that field, and a repeated unbind throws.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RequestedVideoCallToastView_ViewBinding implements Unbinder {
  private RequestedVideoCallToastView target;

  public RequestedVideoCallToastView_ViewBinding(RequestedVideoCallToastView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if video_request_text is missing or is not a TextView.
    target.mRequestText = Utils.findRequiredViewAsType(source, R.id.video_request_text, "field 'mRequestText'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestedVideoCallToastView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestText = null;
  }
}
