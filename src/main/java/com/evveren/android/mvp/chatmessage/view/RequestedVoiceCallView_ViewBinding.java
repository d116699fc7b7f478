/*
 * Fills a RequestedVoiceCallView's request text on construction and clears it on unbind, which may
 * run only once.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RequestedVoiceCallView_ViewBinding implements Unbinder {
  private RequestedVoiceCallView target;

  public RequestedVoiceCallView_ViewBinding(RequestedVoiceCallView target, View source) {
    this.target = target;

    // Uses the same video_request_text id as the video call bindings, so the voice layout must
    // declare a TextView with that id.
    target.mRequestText = Utils.findRequiredViewAsType(source, R.id.video_request_text, "field 'mRequestText'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestedVoiceCallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestText = null;
  }
}
