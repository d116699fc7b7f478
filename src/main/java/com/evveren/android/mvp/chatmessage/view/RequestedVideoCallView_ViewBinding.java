/*
 * Fills a RequestedVideoCallView's request text by id on construction and clears it on unbind; a
 * repeated unbind throws, since target is nulled the first time.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RequestedVideoCallView_ViewBinding implements Unbinder {
  private RequestedVideoCallView target;

  public RequestedVideoCallView_ViewBinding(RequestedVideoCallView target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with id video_request_text.
    target.mRequestText = Utils.findRequiredViewAsType(source, R.id.video_request_text, "field 'mRequestText'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestedVideoCallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestText = null;
  }
}
