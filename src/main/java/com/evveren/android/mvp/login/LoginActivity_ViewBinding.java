/*
 * Binds LoginActivity's layout. The phone and WeiXin buttons get fields plus debouncing click
 * listeners that forward to the activity's handlers. The policy text, button wrapper and login
 * content views get fields only. unbind reverses all of it exactly once.
 */
package com.evveren.android.mvp.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listeners attached here.
   */
  private View phoneLoginView;

  private View wxLoginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'mPhoneLoginBtn' and method 'onPhoneBtnClicked'");
    // The phone button is cast to ViewGroup, so the layout must place a container under this id or
    // binding throws.
    target.mPhoneLoginBtn = Utils.castView(view, R.id.btn_phone_login, "field 'mPhoneLoginBtn'", ViewGroup.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhoneBtnClicked(clickedView);
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_login_policy, "field 'tvPolicy'", TextView.class);
    target.mLoginBtnWrapper = Utils.findRequiredViewAsType(source, R.id.login_btn_wrapper, "field 'mLoginBtnWrapper'", ViewGroup.class);
    target.rlLoginPlandContent = Utils.findRequiredViewAsType(source, R.id.ll_login_plane_content, "field 'rlLoginPlandContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "field 'wxLoginBtn' and method 'onWeiXinBtnClicked'");
    // wxLoginBtn is a plain View, so no cast is needed.
    target.wxLoginBtn = view;
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeiXinBtnClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLoginBtn = null;
    target.tvPolicy = null;
    target.mLoginBtnWrapper = null;
    target.rlLoginPlandContent = null;
    target.wxLoginBtn = null;

    // Listeners are detached so the buttons no longer hold references back to the activity.
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
