/*
 * Takes a camera photo, crops it, previews it and uploads it through ChangeAvatarPresenterImpl
 * with the tag "age". Each of the three take-photo views checks the camera permission, then either
 * starts capture into cameraFile or requests the permission with code 3. The permission result and
 * the return of request 109 switch the screen between the photo content and a permission panel. A
 * completed capture (request 106) starts a crop into cropFile, and the crop result sets
 * croppedFile, shows the preview and replaces the take-photo text with the upload button. Upload
 * runs only once croppedFile is set, and the presenter's success callback closes the screen.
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

public class WrongAgeActivity extends CommonActivity implements ChangeAvatarView {
  private static final Logger LOG = LoggerFactory.getLogger(WrongAgeActivity.class);
  /**
   * The view fields are unannotated and package-private; WrongAgeActivity_ViewBinding fills them
   * during ButterKnife.bind in onCreate, so they are null before that call.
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
   * Temp files created in onCreate and deleted in onDestroy; cameraFile receives the capture and
   * cropFile is the crop destination.
   */
  private File cropFile;
  private File cameraFile;
  /**
   * Set from the crop result's URI and null until a crop succeeds; onUploadClick does nothing
   * while it is null.
   */
  File croppedFile;

  private Dialog loadingDialog;
  private ChangeAvatarPresenterImpl presenter;


  /**
   * The left title button goes back with a slide animation; the right button does nothing.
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
   * Shows exactly one of the content and the permission panel, and turns full screen on only for
   * the panel. For example, false hides mEditContent, shows mEditPermission and calls
   * setFullScreen(this, true).
   */
  private void setContentVisible(boolean isVisible) {
    mEditContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    mEditPermission.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    ScreenUtils.setFullScreen(this, !isVisible);
  }

  @Override
  public void onUpdateFailed() {
    // Dismissal is skipped once the activity is finishing; onDestroy dismisses the dialog if it is
    // still showing.
    if (!isFinishing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onUpdateSuccess() {
    if (!isFinishing()) {
      loadingDialog.dismiss();
    }
    finish();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // re-check the camera permission when this request returns
    if (requestCode == 109) {
      // This branch ignores resultCode and reads the permission again directly. Execution then
      // continues to the switch, where 109 matches no case.
      boolean isGranted = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
      setContentVisible(isGranted);
      if (isGranted) {
        // Stores true under this key when the permission is found granted;
        // onRequestPermissionsResult stores false on a denial with no rationale.
        PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
        IntentNavigator.startCameraCapture(this, cameraFile);
      }
    }
    // Both cases below need a completed result, so a cancelled capture or crop leaves the screen
    // unchanged.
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
          // The file URI string goes through java.net.URI because File has a constructor for that
          // type. A null output or a non-file URI throws, which leaves croppedFile unchanged.
          Uri resultUri = UCrop.getOutput(data);
          croppedFile = new File(new URI(resultUri.toString()));
          mRlTakePhoto.setVisibility(View.GONE);
          mProfileAvator.setVisibility(View.VISIBLE);
          // Both caches are off so the preview is decoded from the file each time; later crops
          // write to the same cropFile path and could otherwise show an earlier image.
          DrawableTypeRequest<File> request = Glide.with(this).load(croppedFile);
          request.diskCacheStrategy(DiskCacheStrategy.NONE);
          request.skipMemoryCache(true);
          request.asBitmap().into(mProfileAvator);
          mTvTakePhoto.setVisibility(View.GONE);
          // Showing the upload button here is what gives the user a way to reach onUploadClick
          // with croppedFile set.
          mTvUploadConfirm.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          // A failure is only logged, and the visibility changes above may already be applied.
          LOG.warn("failed to upload image", e);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wrong_age);
    // Must run after setContentView and before any view field is used, such as mTitleView on the
    // next lines.
    ButterKnife.bind(this);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    mTitleView.setOnNavigationListener(navigationListener);
    loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    presenter = new ChangeAvatarPresenterImpl(this, this);
    presenter.init();
    // getExternalFilesDir can return null when storage is unavailable; createTempFile then falls
    // back to the default temp directory.
    File outputDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    try {
      // Both files share a prefix and suffix; createTempFile still gives each a distinct name.
      cropFile = File.createTempFile("destination", ".jpg", outputDirectory);
      cameraFile = File.createTempFile("destination", ".jpg", outputDirectory);
    } catch (IOException e) {
      // the photo files stay unset if they cannot be created, so the screen cannot be used
      LOG.warn("failed to create photo files", e);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    presenter.destroy();
    // The upload callbacks skip dismissal while finishing, so a dialog that is still showing is
    // closed here.
    if (null != loadingDialog && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    presenter = null;
    navigationListener = null;
    // Null checks cover the case where onCreate failed to create the files.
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
  public void onPermissionCancelClicked(View view) {
    setContentVisible(true);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Code 3 matches the requests sent by the take-photo handlers.
    if (requestCode == 3) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        setContentVisible(true);
        IntentNavigator.startCameraCapture(this, cameraFile);
      } else {
        // A denial with no rationale to show is treated as final, so the permission panel appears;
        // a denial that still allows a rationale leaves the screen unchanged.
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
    // The presenter is started after super.onStart and stopped before super.onStop.
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  /**
   * All three take-photo handlers run the same check; they differ only in the view they are bound
   * to.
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
   * The dialog is shown before the upload starts and is dismissed by onUpdateSuccess or
   * onUpdateFailed.
   */
  public void onUploadClick() {
    if (croppedFile != null) {
      loadingDialog.show();
      presenter.uploadAvatar(croppedFile, "age");
    }
  }

  /**
   * Opens the app settings instead of requesting the permission directly.
   */
  public void requestPermission() {
    IntentNavigator.openAppSettings(this);
  }
}
