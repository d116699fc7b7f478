/*
 * Registration step in which the user takes or picks a photo, crops it, uploads it as the avatar,
 * and then submits the registration through RegisterPresenterImpl, which reports back through the
 * RegisterView methods. Tapping the avatar opens a picture dialog. onActivityResult sends a
 * capture or a pick into cropping, and then uploads the crop. showAvatar or onAvatarUploadFailed
 * then enable or disable the confirm button. isSystemLifePause marks pauses the screen causes
 * itself; any other pause starts a ten-minute timer that sends a permission-denied notification.
 */
package com.evveren.android.mvp.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.event.ConversationStub;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.permission.PermissionAudioActivity;
import com.evveren.android.mvp.permission.PermissionCameraActivity;
import com.evveren.android.mvp.permission.PermissionLocationActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.NotificationUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.PictureSelectDialog;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterAvatarActivity extends BaseActivity implements RegisterView,
        RadioGroup.OnCheckedChangeListener,
        CustomTitleView.NavigationListener {

  private static final Logger logger = LoggerFactory.getLogger(RegisterAvatarActivity.class);

  CustomTitleView titleView;
  CircleImageView mAvatar;
  RelativeLayout mLoadingView;
  TextView mConfirmBtn;
  TextView tvOrangeTips;
  TextView tvUploadFailedTips;
  private RegisterPresenterImpl presenter;
  /**
   * Set by showAvatar and cleared by onAvatarUploadFailed; onConfirmClicked will not submit while
   * it is false.
   */
  private boolean isAvatarReady;
  private Dialog registerLoadingDialog;
  private PictureSelectDialog photoDialog;
  private AvatarConfirmDialog confirmDialog;
  /**
   * Temp JPEG files made in onCreate: photoFile receives the camera shot and cropFile the crop
   * output.
   */
  private File cropFile;
  private File photoFile;
  /**
   * True from the crop result until showAvatar or onAvatarUploadFailed runs; it blocks submission
   * meanwhile.
   */
  private boolean isUploadingAvatar;
  private String accessToken;
  private String loginType;
  private String userName;
  private String userAge;
  private String userGender;

  /**
   * Set in onSaveInstanceState and cleared in onResume; the avatar dialogs read it through
   * isStateSaved.
   */
  private boolean isInstanceStateSaved;

  /**
   * Runs 10 * 60 * 1000 = 600000 ms (ten minutes) with 500 ms ticks that do nothing. It is started
   * in onPause unless the pause was self-caused, and cancelled in onResume and onDestroy.
   */
  private CountDownTimer timeoutTimer = new CountDownTimer(10 * 60 * 1000L, 500) {

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
      NotificationUtils.notifyPermissionDenied(RegisterAvatarActivity.this, accessToken, 2);
    }
  };

  /**
   * Created once and given this activity as its RegisterView, so its dismissal check reads this
   * screen's saved-state flag.
   */
  private AvatarConfirmDialog getConfirmDialog() {
    if (confirmDialog == null) {
      confirmDialog = new AvatarConfirmDialog();
      confirmDialog.setRegisterView(this);
    }

    return confirmDialog;
  }

  /**
   * photoFile is handed over only when the dialog is first created, so a later change to the field
   * would not reach the dialog.
   */
  private PictureSelectDialog getPhotoDialog() {

    if (photoDialog == null) {
      photoDialog = new PictureSelectDialog();
      photoDialog.setCallback(this);
      photoDialog.setPhotoFile(photoFile);
    }

    return photoDialog;
  }

  private Dialog getLoadingDialog() {
    if (registerLoadingDialog == null) {
      registerLoadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    }
    return registerLoadingDialog;
  }

  private void hideTips() {
    tvOrangeTips.setVisibility(View.GONE);
    tvUploadFailedTips.setVisibility(View.GONE);
  }

  private void showUploadFailedTips() {
    tvOrangeTips.setVisibility(View.GONE);
    tvUploadFailedTips.setVisibility(View.VISIBLE);
  }

  private void showLoading(boolean visible) {
    if (visible) {
      mLoadingView.setVisibility(View.VISIBLE);
    } else {
      mLoadingView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onNameInvalid() {

  }

  @Override
  public void onLoadingChanged(boolean status) {

  }

  @Override
  public void onRightClicked() {

  }

  @Override
  public void showAvatarConfirmDialog() {
    getConfirmDialog().showDialog(getSupportFragmentManager());
  }

  /**
   * Set true before this screen launches the camera, the crop, the settings screen or the next
   * page, so the resulting onPause skips the timeout timer. onResume resets it.
   */
  private boolean isSystemLifePause;

  @Override
  public void onLeftClicked() {
    finish();
  }


  @Override
  public void onRegisterFailed() {
    onLoadingChanged(true);
    mConfirmBtn.setClickable(true);
    getLoadingDialog().dismiss();
  }

  @Override
  public void onAgeInvalid() {

  }

  /**
   * Permission screens are checked in the order camera, audio, location, and only the first
   * missing one is launched. If the combined check passes, or none of the three is missing, home
   * opens instead. Both analytics events, finish and the ConversationStub post follow in every
   * case.
   */
  @Override
  public void onRegisterSuccess() {
    isSystemLifePause = true;
    getLoadingDialog().dismiss();
    if (!PermissionUtils.hasCameraAudioLocation()) {
      if (!PermissionUtils.hasCameraPermission()) {
        IntentNavigator.launchActivity(this, PermissionCameraActivity.class);
      } else if (!PermissionUtils.hasRecordAudioPermission()) {
        IntentNavigator.launchActivity(this, PermissionAudioActivity.class);
      } else if (!PermissionUtils.hasLocationPermission()) {
        IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
      } else {
        IntentNavigator.openMainHome(this);
      }
    } else {
      IntentNavigator.openMainHome(this);
    }
    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("SIGNUP_PROFILE",
            "edit", "page2", "method", presenter.getLoginType().getAnalyticsName());
    DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE",
            "edit",
            "page2",
            "method", presenter.getLoginType().getAnalyticsName());
    finish();
    EventBus.getDefault().post(new ConversationStub());
  }

  @Override
  public void onNameValid() {

  }

  @Override
  public void showAvatar(String imageUrl) {
    hideTips();
    isAvatarReady = true;
    isUploadingAvatar = false;

    DrawableRequestBuilder builder = Glide.with(this).load(imageUrl);
    builder.centerCrop();
    builder.into(mAvatar);

    showLoading(false);
    mAvatar.setClickable(true);
    mConfirmBtn.setSelected(true);
  }

  @Override
  public void onAvatarUploadFailed() {
    isAvatarReady = false;
    isUploadingAvatar = false;
    showLoading(false);
    mAvatar.setClickable(true);
    showUploadFailedTips();
    mConfirmBtn.setSelected(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logger.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}",
            requestCode,
            resultCode,
            data);

    // This branch runs before the result-code check, so camera permission is re-read whatever
    // result came back. If it is granted, the preference flag is stored, the picture dialog closed
    // and the capture into photoFile started.
    if (requestCode == 108) {

      boolean hasCameraPermission = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
      updateCameraPermission(hasCameraPermission);

      if (hasCameraPermission) {
        PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
        getPhotoDialog().dismissInternal();
        isSystemLifePause = true;
        IntentNavigator.startCameraCapture(this, photoFile);
      }

    }

    // Any result other than RESULT_OK, such as a cancelled capture or crop, hides the loading view
    // and ends handling here.
    if (resultCode != Activity.RESULT_OK) {
      showLoading(false);
      return;
    }

    switch (requestCode) {
      // Crops the shot saved in photoFile into cropFile.
      case 106:
        isSystemLifePause = true;
        Uri inputPhotoUri = Uri.fromFile(photoFile);
        Uri outputCropUri = Uri.fromFile(cropFile);
        IntentNavigator.startImageCrop(this, inputPhotoUri, outputCropUri);
        break;
      // Crops the picked image, whose Uri comes from the result Intent, into cropFile.
      case 105:

        isSystemLifePause = true;
        Uri inputPickUri = data.getData();
        Uri outputUri = Uri.fromFile(cropFile);
        IntentNavigator.startImageCrop(this, inputPickUri, outputUri);
        break;
      case UCrop.REQUEST_CROP:

        // Loading and the upload flag are set before the upload starts. Any exception in this
        // block is only logged, not rethrown.
        try {
          Uri resultUri = UCrop.getOutput(data);
          showLoading(true);
          isUploadingAvatar = true;
          presenter.uploadAvatar(new File(URI.create(resultUri.toString())));
        } catch (Exception e) {
          logger.warn("failed to upload image", e);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // disable back press

    logger.debug("disable back pressed");
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    new GenderDialog().showDialog(getSupportFragmentManager());
    if (checkedId == R.id.rb_register_male) {
      presenter.setGender("M");
    } else {
      presenter.setGender("F");
    }
  }

  public void onConfirmClicked(View v) {
    // Checks run in this order: fast click, avatar ready, upload finished. Only then is the button
    // disabled, the loading dialog shown and the form submitted; onRegisterFailed makes the button
    // clickable again.
    if (ClickUtils.isFastClick()) {
      return;
    }

    logger.debug("onConfirmClicked isUploadingAvatar={}", isUploadingAvatar);

    if (!isAvatarReady) {
      return;
    }
    if (isUploadingAvatar) {
      return;
    }

    mConfirmBtn.setClickable(false);
    getLoadingDialog().show();
    presenter.onSubmit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_avatar);
    ButterKnife.bind(this);

    // The token and login type are read first because the presenter constructor takes them;
    // readIntentExtras runs afterwards because it needs the presenter.
    if (getIntent() != null && getIntent().getExtras() != null) {
      accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
      loginType = getIntent().getExtras().getString("LOGIN_TYPE");
    }

    presenter = new RegisterPresenterImpl(this, this, accessToken, loginType);
    presenter.init();
    readIntentExtras(getIntent());

    titleView.setOnNavigationListener(this);

    // An IOException while creating the temp files is ignored, which can leave either file null.
    File photoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    try {
      cropFile = File.createTempFile("destination", ".jpeg", photoDir);
      photoFile = File.createTempFile("destination", ".jpeg", photoDir);
    } catch (IOException e) {
      // ignore
    }
  }

  @Override
  protected void onDestroy() {

    presenter.destroy();
    presenter = null;

    // The countdown is cancelled so its onFinish cannot post a notification after the screen is
    // destroyed.
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
      timeoutTimer = null;
    }

    super.onDestroy();
  }

  @Override
  protected void onPause() {

    logger.debug("onPause mIsSystemLifePause:{}", isSystemLifePause);

    // Starts the ten-minute timeout only for pauses this screen did not cause itself.
    if (!isSystemLifePause) {
      timeoutTimer.start();
    }

    super.onPause();
  }

  public void onPermissionCancelClicked(View view) {
    // Passing true turns full screen off, because updateCameraPermission inverts its argument.
    updateCameraPermission(true);
  }

  public void onPhotoChooseClicked(View v) {

    isSystemLifePause = true;
    getPhotoDialog().showDialog(getSupportFragmentManager());
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode,
          String[] permissions,
          int[] grantResults) {

    // With request code 3, a grant closes the picture dialog, turns full screen off and starts the
    // capture into photoFile. A denial, including an empty result array, acts only when the system
    // would no longer show a rationale: the dialog closes, full screen turns on and the preference
    // flag is stored false.
    if (requestCode == 3) {

      if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        getPhotoDialog().dismissInternal();
        updateCameraPermission(true);
        isSystemLifePause = true;
        IntentNavigator.startCameraCapture(this, photoFile);

      } else {

        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
          getPhotoDialog().dismissInternal();
          isSystemLifePause = false;
          updateCameraPermission(false);
          PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
        }
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    logger.debug("onResume");
    // Clears the self-pause flag and cancels any running timeout, so coming back within ten
    // minutes suppresses the notification.
    isSystemLifePause = false;

    timeoutTimer.cancel();
    isInstanceStateSaved = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    isInstanceStateSaved = true;
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.onStop();
  }

  public void requestPermission() {
    isSystemLifePause = true;
    IntentNavigator.openAppSettings(this);
  }

  /**
   * Name and gender reach the presenter as read, even when null. Age is parsed only when
   * non-empty; a non-numeric age makes Integer.parseInt throw NumberFormatException.
   */
  private void readIntentExtras(Intent intent) {
    if (intent != null && intent.getExtras() != null) {
      Bundle extras = intent.getExtras();

      userName = extras.getString("name");
      userAge = extras.getString("age");
      userGender = extras.getString("gender");

      presenter.setFirstName(userName);
      if (null != userAge && userAge.length() > 0) {

        presenter.setAge(Integer.parseInt(userAge));
      }
      presenter.setGender(userGender);
      logger.debug("name = " + userName + ",age = " + userAge + ", gender = " + userGender);
    }
  }

  private void updateCameraPermission(boolean fullScreen) {
    // Inverted: true here means setFullScreen(false), and false means full screen.
    ScreenUtils.setFullScreen(this, !fullScreen);
  }

  @Override
  public boolean isStateSaved() {
    return isInstanceStateSaved;
  }
}
