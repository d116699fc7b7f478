/*
 * Takes a camera photo, crops it, previews it and uploads it through ChangeAvatarPresenterImpl
 * with the tag "gender". Each of the three take-photo views starts capture into cameraFile when
 * the camera permission is held, and requests it with code 3 otherwise. The permission result and
 * the return of request 109 switch between the photo content and a permission panel. A completed
 * capture (106) starts a crop into cropFile. The crop result sets croppedFile, loads the preview
 * and shows the upload button, and a successful upload finishes the activity.
 */
package com.evveren.android.mvp.chatmessage;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evveren.android.R;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.view.CustomTitleView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WrongGenderActivity extends CommonActivity implements ChangeAvatarView {
  private static final Logger LOG = LoggerFactory.getLogger(WrongGenderActivity.class);
  /**
   * Filled by WrongGenderActivity_ViewBinding through ButterKnife.bind in onCreate; these fields
   * are null before that call.
   */
  CustomTitleView mTitleView;
  TextView mTvDes;
  View mRlTakePhoto;
  TextView mTvTakePhoto;
  TextView mTvUploadConfirm;
  ScrollView mEditContent;
  View mEditPermission;
  RoundedImageView mProfileAvator;

  /**
   * Created in onCreate and deleted in onDestroy; the camera writes to cameraFile and the crop
   * writes to cropFile.
   */
  private File cropFile;
  private File cameraFile;
  /**
   * Null until a crop result is parsed, which keeps onUploadClick from doing anything.
   */
  File croppedFile;
  private Dialog loadingDialog;
  private ChangeAvatarPresenterImpl presenter;

  /**
   * Back navigation with a slide animation on the left button; the right button has no action.
   */
  private CustomTitleView.NavigationListener navigationListener =
      new CustomTitleView.NavigationListener() {
        @Override
        public void onLeftClicked() {
          onBackPressed();
          overridePendingTransition(R.anim.slide_in_left,
              R.anim.slide_out_right);
        }

        @Override
        public void onRightClicked() {

        }
      };

  /**
   * Shows exactly one of the two areas, and uses full screen only while the permission panel is
   * visible. For example, true shows mEditContent, hides mEditPermission and calls
   * setFullScreen(this, false).
   */
  private void setContentVisible(boolean isVisible) {
    mEditContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    mEditPermission.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    ScreenUtils.setFullScreen(this, !isVisible);
  }

  @Override
  public void onUpdateFailed() {
    // Dismissal is skipped while finishing; onDestroy closes the dialog if it is still showing.
    if (!isFinishing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onUpdateSuccess() {
    if (!isFinishing()) {
      loadingDialog.dismiss();
    }
    // Closes the screen once the upload succeeds.
    finish();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // re-check the camera permission when this request returns
    if (requestCode == 109) {
      // resultCode is not consulted for this request. Control then falls through to the switch
      // below, where 109 has no case.
      boolean isGranted = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
      setContentVisible(isGranted);
      if (isGranted) {
        // Stores true when the permission is granted; a final denial in onRequestPermissionsResult
        // stores false under the same key.
        PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
        IntentNavigator.startCameraCapture(this, cameraFile);
      }
    }
    // The capture and crop cases act only on a completed result, so cancelling either step changes
    // nothing.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 106:
        // photo taken: crop it into the crop file
        IntentNavigator.startImageCrop(this, Uri.fromFile(cameraFile),
            Uri.fromFile(cropFile));
        break;
      case UCrop.REQUEST_CROP:
        try {
          // A null output or a URI that is not a file URI throws here, leaving croppedFile as it
          // was.
          Uri resultUri = UCrop.getOutput(data);
          croppedFile = new File(new URI(resultUri.toString()));
          mRlTakePhoto.setVisibility(View.GONE);
          mProfileAvator.setVisibility(View.VISIBLE);
          // Caching is disabled so a repeat crop into the same cropFile path shows the new image,
          // not an earlier one.
          DrawableTypeRequest<File> request = Glide.with(this).load(croppedFile);
          request.diskCacheStrategy(DiskCacheStrategy.NONE);
          request.skipMemoryCache(true);
          request.asBitmap().into(mProfileAvator);
          mTvTakePhoto.setVisibility(View.GONE);
          // The upload button appears only after croppedFile has been set above.
          mTvUploadConfirm.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          // Errors are logged only, so some of the visibility changes above may already be in
          // place.
          LOG.warn("failed to upload image", e);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wrong_gender);
    // Binds the view fields; this must happen before mTitleView is used on the next lines.
    ButterKnife.bind(this);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    mTitleView.setOnNavigationListener(navigationListener);
    loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    presenter = new ChangeAvatarPresenterImpl(this, this);
    presenter.init();
    // When external storage is unavailable this can be null, and createTempFile then uses the
    // default temp directory.
    File outputDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    try {
      cropFile = File.createTempFile("destination", ".jpg", outputDirectory);
      cameraFile = File.createTempFile("destination", ".jpg", outputDirectory);
    } catch (IOException e) {
      // the screen cannot work without the photo files, so it closes
      LOG.warn("failed to create photo files", e);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    presenter.destroy();
    // Closes a dialog left showing, because the upload callbacks skip dismissal while finishing.
    if (null != loadingDialog && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    presenter = null;
    navigationListener = null;
    // The files can be null if their creation failed in onCreate.
    if (cropFile != null) {
      cropFile.delete();
    }
    if (cameraFile != null) {
      cameraFile.delete();
    }
    super.onDestroy();
  }

  /**
   * Returns to the content without asking for the permission again.
   */
  public  void onPermissionCancelClicked(View view) {
    setContentVisible(true);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Code 3 is the request code used by the three take-photo handlers.
    if (requestCode == 3) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        setContentVisible(true);
        IntentNavigator.startCameraCapture(this, cameraFile);
      } else {
        // A denial with no rationale to show is treated as final and brings up the permission
        // panel; any other denial leaves the screen as it is.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.CAMERA)) {
          setContentVisible(false);
          PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
        }
      }
    }
  }


  @Override
  protected void onStart() {
    super.onStart();
    // The presenter starts after super.onStart and stops before super.onStop.
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  /**
   * Same permission check as the other two take-photo handlers, bound to a different view.
   */
  public void onTakephotoBtnClick() {
    if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
      IntentNavigator.startCameraCapture(this, cameraFile);
    } else {
      ActivityCompat.requestPermissions(
          this,
          new String[]{Manifest.permission.CAMERA},
          3);
    }
  }

  public void onTakephotoClick() {
    if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
      IntentNavigator.startCameraCapture(this, cameraFile);
    } else {
      ActivityCompat.requestPermissions(
          this,
          new String[]{Manifest.permission.CAMERA},
          3);
    }
  }


  public void onTakephotoImgClick() {
    if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
      IntentNavigator.startCameraCapture(this, cameraFile);
    } else {
      ActivityCompat.requestPermissions(
          this,
          new String[]{Manifest.permission.CAMERA},
          3);
    }
  }

  /**
   * Taps before a successful crop are ignored; the dialog is shown here and dismissed by the
   * update callbacks.
   */
  public void onUploadClick() {
    if (croppedFile != null) {
      loadingDialog.show();
      presenter.uploadAvatar(croppedFile, "gender");
    }
  }

  /**
   * Sends the user to the app settings instead of requesting the permission directly.
   */
  public void requestPermission() {
    IntentNavigator.openAppSettings(this);
  }
}
