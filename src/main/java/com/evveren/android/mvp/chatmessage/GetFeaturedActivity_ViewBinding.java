/*
 * Binds GetFeaturedActivity's view fields to views looked up by id in a source view, and wires
 * click handlers on eight of those views to the activity's methods. The constructor does every
 * lookup and listener setup in one pass. unbind reverses it: it nulls the activity's fields, then
 * detaches the listeners from the views kept in the private fields at the end of the class. Those
 * private view fields are the only state the two methods share, so unbind relies on the
 * constructor having completed. A second call to unbind throws, because the first call clears the
 * target reference.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class GetFeaturedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private GetFeaturedActivity target;

  /**
   * Each lookup throws at bind time if the id is absent from source or the view has the wrong
   * type, and the quoted description names the field and method in the message. A layout that
   * drops one of these ids therefore fails here rather than at a later click.
   */
  public GetFeaturedActivity_ViewBinding(final GetFeaturedActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'mCustomTitleView'", CustomTitleView.class);
    target.mDesTextView = Utils.findRequiredViewAsType(source, R.id.textdes, "field 'mDesTextView'", TextView.class);
    // A clickable view is found once as a plain View, cast for the typed activity field, and also
    // kept privately so unbind can remove its listener without going through the activity.
    view = Utils.findRequiredView(source, R.id.rl_takephoto, "field 'mTakePhotoRelativeLayout' and method 'onTakephotoClick'");
    target.mTakePhotoRelativeLayout = Utils.castView(view, R.id.rl_takephoto, "field 'mTakePhotoRelativeLayout'", RelativeLayout.class);
    // Stored for unbind; the field is declared at the end of the class, which Java allows.
    takePhotoLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_takephoto, "field 'mTakePhotoTextView' and method 'onTakephotoBtnClick'");
    target.mTakePhotoTextView = Utils.castView(view, R.id.tv_takephoto, "field 'mTakePhotoTextView'", TextView.class);
    takePhotoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_confirm, "field 'mUploadConfirm' and method 'onUploadClick'");
    target.mUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm, "field 'mUploadConfirm'", TextView.class);
    uploadConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadClick();
      }
    });
    // The scroll view is bound as a typed field only; no click handler is attached.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_permission_cancel, "field 'mEditPermissionCancel' and method 'onPermissionCancelClicked'");
    target.mEditPermissionCancel = Utils.castView(view, R.id.iv_edit_permission_cancel, "field 'mEditPermissionCancel'", ImageView.class);
    permissionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only handler that receives the clicked view; the others take no argument,
        // matching the activity methods' signatures.
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_permission_request, "field 'mEditPermissionRequest' and method 'requestPermission'");
    target.mEditPermissionRequest = Utils.castView(view, R.id.tv_edit_permission_request, "field 'mEditPermissionRequest'", TextView.class);
    permissionRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
    // The permission container is bound without a listener; only its cancel and request views get
    // click handlers here.
    target.mEditPermission = Utils.findRequiredViewAsType(source, R.id.job_detail_permission, "field 'mEditPermission'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.takephoto_img, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
    target.mProfileAvator = Utils.castView(view, R.id.takephoto_img, "field 'mProfileAvator'", RoundedImageView.class);
    profileAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoImgClick();
      }
    });
    // The edit text gets a click handler in the same way as the buttons; its text is not read
    // here.
    view = Utils.findRequiredView(source, R.id.ins_edit_text, "field 'mInstagramEditText' and method 'onInstagramClick'");
    target.mInstagramEditText = Utils.castView(view, R.id.ins_edit_text, "field 'mInstagramEditText'", EditText.class);
    instagramEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstagramClick();
      }
    });
    target.mInstagramLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_instagram, "field 'mInstagramLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.twitter_edit_text, "field 'mTwitterEditText' and method 'onTwitterClick'");
    target.mTwitterEditText = Utils.castView(view, R.id.twitter_edit_text, "field 'mTwitterEditText'", EditText.class);
    twitterEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
    target.mTwitterLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_twitter, "field 'mTwitterLinearLayout'", LinearLayout.class);
    // The last lookup has no listener, so it adds no private view field for unbind.
    target.mtipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtipsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the member so the lines below can still reach the
    // activity.
    GetFeaturedActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity's fields are cleared first, so the activity holds no references into the view
    // tree after unbinding.
    target.mCustomTitleView = null;
    target.mDesTextView = null;
    target.mTakePhotoRelativeLayout = null;
    target.mTakePhotoTextView = null;
    target.mUploadConfirm = null;
    target.mScrollView = null;
    target.mEditPermissionCancel = null;
    target.mEditPermissionRequest = null;
    target.mEditPermission = null;
    target.mProfileAvator = null;
    target.mInstagramEditText = null;
    target.mInstagramLinearLayout = null;
    target.mTwitterEditText = null;
    target.mTwitterLinearLayout = null;
    target.mtipsTextView = null;

    // Each anonymous listener captures target, so it is removed from its view; leaving it set
    // would keep the activity reachable from the view.
    takePhotoLayoutView.setOnClickListener(null);
    takePhotoLayoutView = null;
    takePhotoTextView.setOnClickListener(null);
    takePhotoTextView = null;
    uploadConfirmView.setOnClickListener(null);
    uploadConfirmView = null;
    permissionCancelView.setOnClickListener(null);
    permissionCancelView = null;
    permissionRequestView.setOnClickListener(null);
    permissionRequestView = null;
    profileAvatorView.setOnClickListener(null);
    profileAvatorView = null;
    instagramEditTextView.setOnClickListener(null);
    instagramEditTextView = null;
    twitterEditTextView.setOnClickListener(null);
    twitterEditTextView = null;
  }

  /**
   * These views are kept only so unbind can detach their listeners; each is set in the constructor
   * and nulled in unbind.
   */
  private View takePhotoLayoutView;
  private View takePhotoTextView;
  private View uploadConfirmView;
  private View permissionCancelView;
  private View permissionRequestView;
  private View profileAvatorView;
  private View instagramEditTextView;
  private View twitterEditTextView;
}
