/*
 * Connects InputCodeFragment's view fields to the inflated layout by id. It routes clicks on the
 * back arrow, the verify button and the resend button to the fragment's handlers. Each listener is
 * a DebouncingOnClickListener, so rapid repeat taps are filtered here as well as by ClickUtils in
 * the fragment. unbind reverses all of this and may run only once; a second call throws.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.SecurityCodeView;

public class InputCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also serves as the already-unbound marker.
   */
  private InputCodeFragment target;

  /**
   * Clickable views are kept so their listeners can be removed in unbind.
   */
  private View backLeftView;

  private View verifyCodeView;

  private View resendCodeView;

  public InputCodeFragment_ViewBinding(final InputCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and names the
    // field in its message.
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittle'", TextView.class);
    // One lookup serves both the back-arrow field and its click wiring to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBackLeft' and method 'onViewClicked'");
    target.ivBackLeft = Utils.castView(view, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    backLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'mCodeView'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mVerifyCode' and method 'onVerifyCode'");
    target.mVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mVerifyCode'", TextView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyCode(p0);
      }
    });
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_des_text, "field 'mDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mResendCode' and method 'onViewResendCodeClicked'");
    target.mResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'mResendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewResendCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes any later unbind fail fast.
    this.target = null;

    target.mTittle = null;
    target.ivBackLeft = null;
    target.mCodeView = null;
    target.mVerifyCode = null;
    target.mDesText = null;
    target.mResendCode = null;

    // Listeners are detached so the views stop holding references to the fragment.
    backLeftView.setOnClickListener(null);
    backLeftView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
