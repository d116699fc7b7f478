/*
 * Binds RequestVoiceCallDialog with the same view ids as the video call binding. des goes into
 * mDes, and request_call_confirm_button and request_call_cancel_button go to onConfirmClick and
 * onCancelClick through debouncing listeners. unbind can run only once and releases all of them.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;

import butterknife.Unbinder;

public class RequestVoiceCallDialog_ViewBinding implements Unbinder {
  private RequestVoiceCallDialog target;

  private View confirmView;

  private View cancelView;

  public RequestVoiceCallDialog_ViewBinding(RequestVoiceCallDialog target, View source) {
    this.target = target;

    View view;
    // Throws if des is absent or is not a TextView.
    target.mDes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.request_call_confirm_button, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.request_call_cancel_button, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestVoiceCallDialog target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's reference to the text view before detaching the button listeners.
    target.mDes = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
