/*
 * Binds RequestVideoCallDialog's des text view into mDes and connects request_call_confirm_button
 * and request_call_cancel_button to the confirm and cancel handlers through debouncing listeners.
 * unbind nulls mDes, detaches both listeners and throws if it has already run.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;

import butterknife.Unbinder;

public class RequestVideoCallDialog_ViewBinding implements Unbinder {
  private RequestVideoCallDialog target;

  private View confirmView;

  private View cancelView;

  public RequestVideoCallDialog_ViewBinding(RequestVideoCallDialog target, View source) {
    this.target = target;

    View view;
    // Type-checked lookup that throws when des is missing or is not a TextView.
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
    RequestVideoCallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's field so the dialog stops holding the text view.
    target.mDes = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
