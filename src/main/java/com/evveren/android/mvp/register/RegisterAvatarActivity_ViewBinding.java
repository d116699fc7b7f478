/*
 * Binds RegisterAvatarActivity's title, avatar, loading view, confirm button and two tip views.
 * Clicks on the avatar, the confirm button, the permission cancel icon and the permission request
 * text are routed to the activity's methods. Views with click listeners are also held here so
 * unbind can remove the listeners; unbind then nulls the activity fields and works only once.
 */
package com.evveren.android.mvp.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterAvatarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there makes a second call throw IllegalStateException.
   */
  private RegisterAvatarActivity target;

  private View view2131296646;

  private View view2131296332;

  private View view2131296905;

  private View view2131298356;

  /**
   * Required lookups throw when an id is absent from source, so the layout must contain all six
   * bound fields and both listener-only views.
   */
  public RegisterAvatarActivity_ViewBinding(RegisterAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.custom_edit_profile_title, "field 'titleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.image_register_header, "field 'mAvatar' and method 'onPhotoChooseClicked'");
    target.mAvatar = Utils.castView(view, R.id.image_register_header, "field 'mAvatar'", CircleImageView.class);
    view2131296646 = view;
    // Avatar taps go to onPhotoChooseClicked, which opens the picture dialog; debouncing keeps
    // rapid taps from opening it repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoChooseClicked(v);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_register_loading, "field 'mLoadingView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_register_confirm, "field 'mConfirmBtn'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked(v);
      }
    });
    target.tvOrangeTips = Utils.findRequiredViewAsType(source, R.id.tv_orange_tips, "field 'tvOrangeTips'", TextView.class);
    target.tvUploadFailedTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed_tips, "field 'tvUploadFailedTips'", TextView.class);
    // Listener-only bindings: these two views get no activity field and are referenced only here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_register_permission_cancel, "method 'onPermissionCancelClicked'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_permission_request, "method 'requestPermission'");
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mAvatar = null;
    target.mLoadingView = null;
    target.mConfirmBtn = null;
    target.tvOrangeTips = null;
    target.tvUploadFailedTips = null;

    // Clearing each listener drops the anonymous class that holds the activity.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131298356.setOnClickListener(null);
    view2131298356 = null;
  }
}
