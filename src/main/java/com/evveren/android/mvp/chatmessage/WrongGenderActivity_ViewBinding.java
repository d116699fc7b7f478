/*
 * Binds WrongGenderActivity's eight view fields by id and attaches debounced click handlers to six
 * views, forwarding each click to an activity method. The permission cancel and request views are
 * looked up only to receive handlers and are not stored in the activity. unbind nulls the activity
 * fields first, then detaches each listener through the private view fields kept for that purpose.
 * Calling unbind twice throws, because the first call clears target.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class WrongGenderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WrongGenderActivity target;

  public WrongGenderActivity_ViewBinding(final WrongGenderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing or the cast fails, naming the field in the
    // message. The clickable ids are the layout's (values 0x7f09054c, 0x7f09087b, 0x7f090892,
    // 0x7f0902ca, 0x7f09020c, 0x7f09070d, pinned in values/public_chat.xml).
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'mRlTakePhoto' and method 'onTakephotoClick'");
    // The activity declares mRlTakePhoto as a plain View, so no cast is needed.
    target.mRlTakePhoto = view;
    takePhotoLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto' and method 'onTakephotoBtnClick'");
    target.mTvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
    takePhotoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_confirm, "field 'mTvUploadConfirm' and method 'onUploadClick'");
    target.mTvUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm, "field 'mTvUploadConfirm'", TextView.class);
    uploadConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadClick();
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", ScrollView.class);
    // Bound as a plain View with no click handler.
    target.mEditPermission = Utils.findRequiredView(source, R.id.edit_permission, "field 'mEditPermission'");
    // The field is named mProfileAvator but is bound to the iv_wrong_age_avator id.
    view = Utils.findRequiredView(source, R.id.iv_wrong_age_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
    target.mProfileAvator = Utils.castView(view, R.id.iv_wrong_age_avator, "field 'mProfileAvator'", RoundedImageView.class);
    profileAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoImgClick();
      }
    });
    // Only the method is named in the description because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_edit_permission_cancel, "method 'onPermissionCancelClicked'");
    permissionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only handler that passes the clicked view to the activity.
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_permission_request, "method 'requestPermission'");
    permissionRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the activity stays reachable after the member is cleared.
    WrongGenderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Activity fields are cleared before the listeners are removed.
    target.mTitleView = null;
    target.mTvDes = null;
    target.mRlTakePhoto = null;
    target.mTvTakePhoto = null;
    target.mTvUploadConfirm = null;
    target.mEditContent = null;
    target.mEditPermission = null;
    target.mProfileAvator = null;

    // Each listener captures target, so removing it stops the views from holding the activity.
    takePhotoLayoutView.setOnClickListener(null);
    takePhotoLayoutView = null;
    takePhotoTextView.setOnClickListener(null);
    takePhotoTextView = null;
    uploadConfirmView.setOnClickListener(null);
    uploadConfirmView = null;
    profileAvatorView.setOnClickListener(null);
    profileAvatorView = null;
    permissionCancelView.setOnClickListener(null);
    permissionCancelView = null;
    permissionRequestView.setOnClickListener(null);
    permissionRequestView = null;
  }

  /**
   * These views are held only so unbind can detach their listeners.
   */
  private View takePhotoLayoutView;
  private View takePhotoTextView;
  private View uploadConfirmView;
  private View profileAvatorView;
  private View permissionCancelView;
  private View permissionRequestView;
}
