/*
 * Assigns the avatar page's image, loading overlay, confirm button, tips text and tips icon to the
 * fragment's fields. Taps on the image go to onPhotoChooseClicked and taps on confirm go to
 * onConfirmClick, both through debouncing listeners. unbind nulls all five fields and removes both
 * listeners; a second unbind throws.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterAvatarFragment_ViewBinding implements Unbinder {
  private RegisterAvatarFragment target;

  private View avatarView;

  private View confirmButton;

  public RegisterAvatarFragment_ViewBinding(final RegisterAvatarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onPhotoChooseClicked'");
    // The found view is checked to be a CircleImageView; any other type makes castView throw.
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, even though the handler does not use it.
        target.onPhotoChooseClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = view;
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.register_tips, "field 'mTipsText'", TextView.class);
    target.mTipsIcon = Utils.findRequiredView(source, R.id.register_dot_icon, "field 'mTipsIcon'");
  }

  @Override
  public void unbind() {
    RegisterAvatarFragment target = this.target;
    // After this line, the fragment's null checks on mAvatar and mLoadingView are what keep late
    // calls from failing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mLoadingView = null;
    target.mConfirmBtn = null;
    target.mTipsText = null;
    target.mTipsIcon = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
