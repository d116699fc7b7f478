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

/**
 * Binds WrongGenderActivity's fields and click handlers to views found under source; unbind()
 * undoes both.
 */
public class WrongGenderActivity_ViewBinding implements Unbinder {
  private WrongGenderActivity target;

  /**
   * Each clickable view is kept in a field so unbind() can detach its listener.
   */
  private View view2131297612;

  private View view2131298427;

  private View view2131298450;

  private View view2131296970;

  private View view2131296780;

  private View view2131298061;

  public WrongGenderActivity_ViewBinding(final WrongGenderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing or the cast fails, naming the field in the
    // message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleView'", CustomTitleView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_takephoto, "field 'mRlTakePhoto' and method 'onTakephotoClick'");
    target.mRlTakePhoto = view;
    view2131297612 = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one has fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_takephoto, "field 'mTvTakePhoto' and method 'onTakephotoBtnClick'");
    target.mTvTakePhoto = Utils.castView(view, R.id.tv_takephoto, "field 'mTvTakePhoto'", TextView.class);
    view2131298427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_cofirm, "field 'mTvUploadConfirm' and method 'onUploadClick'");
    target.mTvUploadConfirm = Utils.castView(view, R.id.tv_upload_cofirm, "field 'mTvUploadConfirm'", TextView.class);
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadClick();
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", ScrollView.class);
    target.mEditPermission = Utils.findRequiredView(source, R.id.edit_permission, "field 'mEditPermission'");
    view = Utils.findRequiredView(source, R.id.iv_takephoto, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
    target.mProfileAvator = Utils.castView(view, R.id.iv_takephoto, "field 'mProfileAvator'", RoundedImageView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoImgClick();
      }
    });
    // This view is only needed for its click handler, so no target field is set.
    view = Utils.findRequiredView(source, R.id.alert_permission_cancel, "method 'onPermissionCancelClicked'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_permission_setting, "method 'requestPermission'");
    view2131298061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
    WrongGenderActivity target = this.target;
    // A second unbind() call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call sees the cleared state.
    this.target = null;

    target.mTitleView = null;
    target.mTvDes = null;
    target.mRlTakePhoto = null;
    target.mTvTakePhoto = null;
    target.mTvUploadConfirm = null;
    target.mEditContent = null;
    target.mEditPermission = null;
    target.mProfileAvator = null;

    // Listeners are removed because each one captures target, which would keep the activity
    // reachable from its views.
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131298061.setOnClickListener(null);
    view2131298061 = null;
  }
}
