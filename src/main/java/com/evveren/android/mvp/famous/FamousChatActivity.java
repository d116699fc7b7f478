/*
 * Runs a screen that records the camera while a downloaded clip plays, then shows the result with
 * share buttons. onCreate binds the views, hands the MonkeyFamous extra to a FamousChatPresenter
 * and asks for the camera. The first onResume shrinks the overlay into the sticker corner. When
 * that animation ends, startPlayback starts the camera preview, and once onPreviewReady has also
 * run, the clip starts. From then on the player's state listener drives the presenter: one state
 * starts recording, and another stops it and arms awaitingVideoSave so that onVideoSaved switches
 * to the complete page. The playerActive flag splits the lifecycle handling: while recording, a
 * pause abandons the take with the rerecord result; on the complete page, a pause only pauses
 * playback until the next onResume.
 */
package com.evveren.android.mvp.famous;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.data.response.IdolModeInfoResponse;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.famous.dialog.ShareConfirmDialog;
import com.evveren.android.util.AppCheckUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.TaskExecutor;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.player.VideoPlayer;
import com.evveren.android.util.timeline.TimelineManager;
import com.evveren.android.widget.BaseVideoLayout;
import com.evveren.android.widget.MonkeyPlayerView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.dialog.TextConfirmDialog;
import com.evveren.android.widget.progressbar.MonkeyCircularProgressView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FamousChatActivity extends CommonActivity
  implements CompoundButton.OnCheckedChangeListener, FamousChatContract.FamousChatView {
  private static final Logger logger = LoggerFactory.getLogger("FamousChatActivity");

  /**
   * Read by bindShareButtons during onCreate, so it must hold at least one entry before this
   * screen starts; index 0 fills the main share button and the rest become rows in
   * mShareContainer.
   */
  public static List<IdolModeInfoResponse.ShareMethod> shareMethods;

  NvsLiveWindow mSurfaceView;
  MonkeyCircularProgressView mSaveProgress;
  TextView mTopUserId;
  ImageView mThumbView;
  NvsLiveWindowExt mPreviewSurface;
  MonkeyPlayerView mPlayerView;
  View mStickerView;

  View mMainShareButton;
  ImageView mMainShareIcon;
  TextView mMainShareText;
  LinearLayout mShareContainer;

  View mOverlayView;
  TextView mFamousText_1;
  TextView mFamousText_2;
  LinearLayout mFamousInfoBar;
  ImageView mFamousAvatar;

  View mCompletePage;
  View mTopUserSticker;
  View mSaveProgressGroup;
  View mRefreshView;

  public FamousChatPresenter presenter;

  /**
   * Set once the user starts a share; it lets back finish without the exit dialog and is passed to
   * clearTempFiles in onDestroy.
   */
  private boolean shared;
  /**
   * True during the recording phase and false once showCompletePage runs; onPause and onResume
   * branch on it.
   */
  private boolean playerActive = true;
  /**
   * Set when the screen pauses on the complete page, so the next onResume resumes playback instead
   * of asking for the camera.
   */
  private boolean pendingRestart = false;

  private ShareConfirmDialog shareDialog;

  /**
   * Created once and reused so cancelTimeout removes the same instance that was posted.
   */
  private Runnable timeoutRunnable;

  /**
   * Returned through finishWithResult; rerecord and the player listener overwrite it before
   * finishing.
   */
  private int resultCode = RESULT_OK;
  /**
   * -1 means not yet measured; animateOverlay fills these from the overlay's size on the first
   * layout pass where both are positive.
   */
  private float windowWidth = -1;
  private float windowHeight = -1;

  /**
   * Lets onResume run the overlay animation only on the first resume of this instance.
   */
  private boolean firstResume = true;
  /**
   * Armed when the player reports state 6 so that onVideoSaved acts only on the save that follows
   * it.
   */
  private boolean awaitingVideoSave = false;
  /**
   * startPlayback starts the player only if this is already true. Otherwise onPreviewReady starts
   * it once previewShown is true, so either order reaches start.
   */
  private boolean playWhenReady = false;
  /**
   * Once true, onPause skips rerecord and the player listener ignores every state.
   */
  private boolean exiting = false;
  /**
   * Set when the overlay animation ends; onPreviewReady starts the player only after that.
   */
  private boolean previewShown = false;
  /**
   * True while the camera permission request is showing, so onPause does not finish the screen.
   */
  private boolean requestingPermission = false;

  public FamousChatActivity() {
    TaskExecutor.getInstance();
  }

  /**
   * Retry prompt posted by postTimeoutDialog 15 seconds after saving completes, unless
   * cancelTimeout removes it first.
   */
  private void showTimeoutDialog() {

    NewStyleBaseConfirmDialog newStyleBaseConfirmDialog = new NewStyleBaseConfirmDialog();
    newStyleBaseConfirmDialog.setTexts(0, R.string.result_timeout_retry,
      R.string.cancel, R.string.retry);
    newStyleBaseConfirmDialog.showDialog(getSupportFragmentManager());

  }

  /**
   * The global layout listener waits for a pass where the overlay has a positive size; after that
   * both fields are positive, so later passes return at the first check and the animation starts
   * only once.
   */
  private void animateOverlay() {
    ViewTreeObserver observer = mOverlayView.getViewTreeObserver();
    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        if (windowWidth > 0 && windowHeight > 0) {
          return;
        }
        windowWidth = mOverlayView.getWidth();
        windowHeight = mOverlayView.getHeight();
        // If the view has not been measured yet, the fields stay at zero and a later layout pass
        // tries again.
        if (windowWidth <= 0 || windowHeight <= 0) {
          return;
        }

        logger.debug(
                "Window Size: (" + windowWidth + "," + windowHeight +
                        ")");

        Resources resources = getResources();
        // targetX is the left edge of the sticker slot: the overlay width minus the right margin
        // minus the sticker width.
        float targetX =
                (float) mOverlayView.getWidth() - resources.getDimension(R.dimen.sticker_margin_right)
                        - resources.getDimension(R.dimen.sticker_size);

        float targetY = resources.getDimension(R.dimen.sticker_margin_top);

        float targetWidth = resources.getDimension(R.dimen.sticker_size);
        float targetHeight = resources.getDimension(R.dimen.sticker_height);

        ViewPropertyAnimator animator = mOverlayView.animate();

        animator.cancel();
        // Scaling pivots on the view centre, so the scaled left edge sits at (windowWidth -
        // targetWidth) / 2 and the translation moves it to targetX. For example, with a 1080px
        // overlay, a 200px sticker and a 40px margin, targetX is 840, the scaled edge is at 440
        // and translationX is 400; the vertical axis works the same way.
        animator
          .translationX(targetX - (windowWidth - targetWidth) / 2.0f)
          .translationY(targetY - (windowHeight - targetHeight) / 2.0f)
          .scaleX(targetWidth / windowWidth)
          .scaleY(targetHeight / windowHeight)
          .alpha(0f)
          .setDuration(300)
          .setStartDelay(200)
          .setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            // Starting playback only here keeps the camera surface, which onCreate left at alpha
            // 0, hidden until the overlay has shrunk away.
            @Override public void onAnimationEnd(Animator animation) {
              previewShown = true;
              startPlayback();
              mSurfaceView.setAlpha(1.f);
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
          })
          .withLayer()
          .start();
      }
    });
  }

  /**
   * Creates the single runnable on first use and schedules it 15000 ms ahead on the UI thread.
   */
  private void postTimeoutDialog() {
    if (timeoutRunnable == null) {
      timeoutRunnable = new Runnable() {
        @Override public void run() {
          showTimeoutDialog();
        }
      };
    }
    ThreadUtils.runOnUiThreadDelayed(timeoutRunnable, 15000);
  }

  /**
   * Clears playWhenReady so startPlayback will not start the player until onPreviewReady runs
   * again, and stops the presenter's camera preview.
   */
  private void resetPlayFlag() {
    playWhenReady = false;
    presenter.stopPreview();
  }

  private void markPendingRestart() {
    pausePlayback();
    pendingRestart = true;
  }

  /**
   * False while the presenter reports live; onBackPressed ignores back in that state.
   */
  private boolean isNotBusy() {
    return !presenter.isLive();
  }

  /**
   * Does nothing if the timeout runnable was never created.
   */
  private void cancelTimeout() {
    if (timeoutRunnable != null) {
      ThreadUtils.getMainHandler().removeCallbacks(timeoutRunnable);
    }
  }

  private void requestCameraPermission() {
    PermissionUtils utils = PermissionUtils.permission(new String[] { "android.permission-group.CAMERA" });

    // The rationale hook always asks again, so the system prompt is shown even after an earlier
    // refusal.
    utils.rationale(new PermissionUtils.OnRationaleListener() {
      @Override public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
      }
    });

    utils.callback(new PermissionUtils.FullCallback() {
      @Override public void onGranted(List<String> granted) {
        requestingPermission = false;
        presenter.startCameraPreview(mSurfaceView);
      }

      // Only a permanent denial leads anywhere, by opening this app's settings page; a plain
      // denial leaves the camera off.
      @Override public void onDenied(List<String> deniedForever, List<String> denied) {
        requestingPermission = false;
        if (!deniedForever.isEmpty()) {
          PermissionUtils.launchAppDetailsSettings();
        }
      }
    });

    // Set before the request so that the pause caused by the system prompt does not abandon the
    // take in onPause.
    requestingPermission = true;
    utils.request();
  }

  /**
   * exiting is set before finish so that the onPause that follows skips rerecord and any late
   * player states are ignored.
   */
  private void finishWithResult() {
    exiting = true;
    setResult(resultCode);
    finish();
  }

  private void logRecordEnd(String action) {
    presenter.getMaterial();
  }

  /**
   * Only logs the request and the result; nothing else here reacts to them.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logger.debug("onActivityResult() requestCode : " +
            requestCode + "  resultCode \uFF1A "
            + resultCode + "  data \uFF1A " + data);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    TimelineManager.getInstance();
    getWindow().addFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_famous_chat);

    Intent intent = getIntent();
    MonkeyFamous material = intent.getParcelableExtra("data");

    // Must follow setContentView and come before any use of the view fields, which stay null until
    // it runs.
    ButterKnife.bind(this);

    presenter = new FamousChatPresenter(this);
    presenter.setMaterial(material);

    mPreviewSurface.setFillMode(1);
    mSurfaceView.setFillMode(1);
    mPlayerView.setResizeMode(BaseVideoLayout.RESIZE_MODE_FILL);
    mPlayerView.setUseTextureView(true);
    mPlayerView.setLooping(false);
    mPlayerView.setMute(false);
    // The clip is not started here; startPlayback and onPreviewReady start it after the overlay
    // animation.
    mPlayerView.setSource(material.getLocalVideoPath());
    playerActive = true;

    mRefreshView.setVisibility(View.GONE);
    mPreviewSurface.setVisibility(View.GONE);
    mSurfaceView.setVisibility(View.VISIBLE);
    mSurfaceView.setAlpha(0f);

    // bindFamousInfo reads the static shareMethods list, so that list must be filled before this
    // screen is created.
    requestCameraPermission();
    bindFamousInfo(material);
  }

  /**
   * Confirming sets exiting, so onPause does not rerecord, and calls finish() directly rather than
   * finishWithResult, so no result is set here and the caller gets a cancel.
   */
  private void showExitDialog() {
    NewStyleBaseConfirmDialog newStyleBaseConfirmDialog = new NewStyleBaseConfirmDialog();
    newStyleBaseConfirmDialog.setTexts(0, R.string.famous_exit_message, R.string.cancel,
      R.string.famous_exit_confirm);
    newStyleBaseConfirmDialog.setCallback(new NewStyleBaseConfirmDialog.DefaultConfirmCallback() {
      @Override public boolean canConfirm() {
        exiting = true;
        finish();
        FacebookAnalytics.getInstance()
          .trackEventWithTwoKeyValues("NF_END_INFO", "material", String.valueOf(presenter.getMaterial().getId()),
            "action", "exit");
        return true;
      }
    });

    newStyleBaseConfirmDialog.showDialog(getSupportFragmentManager());
  }

  /**
   * The timeout is cancelled so the retry dialog cannot fire after the screen is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    presenter.clearTempFiles(shared);

    mPlayerView.release();

    cancelTimeout();
  }

  /**
   * During recording, leaving the screen stops recording and, unless already exiting or asking for
   * the camera permission, finishes with the rerecord result. On the complete page it only pauses
   * playback and marks a restart.
   */
  @Override protected void onPause() {
    super.onPause();

    if (!playerActive) {
      markPendingRestart();
    } else {
      resetPlayFlag();
      presenter.stopRecording();
      if (!exiting && !requestingPermission) {
        rerecord();
      }
    }
  }

  /**
   * Only one branch runs: the first resume plays the intro animation, a resume after pausing on
   * the complete page resumes playback, and any other resume during recording asks for the camera
   * again.
   */
  @Override protected void onResume() {
    super.onResume();

    if (firstResume) {
      animateOverlay();
      firstResume = false;
    } else if (pendingRestart) {
      resetPreview();
      pendingRestart = false;
    } else if (playerActive) {
      requestCameraPermission();
    }
  }

  @Override protected void onStart() {
    super.onStart();
  }

  /**
   * After a share, back finishes with resultCode, which is RESULT_OK unless something changed it
   * earlier.
   */
  @Override public void onBackPressed() {
    if (!isNotBusy()) {
      return;
    }

    if (shared) {
      finishWithResult();
      return;
    }

    showExitDialog();
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    presenter.onVisibilityChanged(isChecked);
  }

  /**
   * Confirming the retake finishes with the rerecord result; the analytics event is sent as soon
   * as the dialog is shown, whether or not the user confirms.
   */
  public void onClickRefresh() {
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    NewStyleBaseConfirmDialog newStyleBaseConfirmDialog = new NewStyleBaseConfirmDialog();
    newStyleBaseConfirmDialog.setTexts(0, R.string.famous_retake_message, R.string.cancel,
      R.string.retake);
    newStyleBaseConfirmDialog.setCallback(new NewStyleBaseConfirmDialog.DefaultConfirmCallback() {
      @Override public boolean canConfirm() {
        rerecord();
        return true;
      }
    });

    newStyleBaseConfirmDialog.showDialog(getSupportFragmentManager());
    FacebookAnalytics.getInstance()
      .trackEventWithTwoKeyValues("NF_END_INFO", "material", String.valueOf(presenter.getMaterial().getId()),
        "action", "rerecord");
  }

  /**
   * Marks shared as soon as the output file is requested, so from here on back and the back icon
   * skip the exit dialog.
   */
  public void onClickShare(View view) {
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    ToastUtils.showShort(R.string.processing_video);
    presenter.openOutputFile();
    shared = true;
  }

  /**
   * Reached from updateSaveProgress at 100 percent; it hides the progress ring and starts the 15
   * second retry timeout.
   */
  public void onSaveComplete() {
    mSaveProgressGroup.setVisibility(View.GONE);
    postTimeoutDialog();
  }

  @Override public View getStickerView() {
    return mStickerView;
  }

  private void pausePlayback() {
    presenter.pausePlayback();
  }

  /**
   * Because finishWithResult sets exiting, the onPause that finishing triggers does not call
   * rerecord a second time.
   */
  private void rerecord() {
    // Result code that tells the caller to record again
    resultCode = 987654321;
    finishWithResult();
    logRecordEnd("rerecord");
  }

  private void resetPreview() {
    presenter.resumePlayback();
  }

  /**
   * After a share, the back icon calls finish() without setResult, unlike onBackPressed, so the
   * caller receives RESULT_CANCELED.
   */
  public void onViewClicked() {
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    if (shared) {
      finish();
      return;
    }

    showExitDialog();
  }

  /**
   * The player is stopped and the state listener attached before it can start, so every state
   * change after the start reaches playerStateListener.
   */
  private void startPlayback() {
    playerActive = true;

    presenter.startCameraPreview(mSurfaceView);
    mPlayerView.stop();
    mPlayerView.setStateListener(playerStateListener);
    if (playWhenReady) {
      mPlayerView.start();
    }

    ViewUtils.setViewVisible(mSurfaceView, true);
    ViewUtils.setViewVisible(mRefreshView, false);
  }

  /**
   * Fades the preview in over 1200 ms. Only when the fade ends does it hide the camera surface,
   * stop the camera preview and stop the clip; if the preview is already fully shown, it returns
   * at once.
   */
  @Override public void showPreviewFadeIn() {
    if (mPreviewSurface.getVisibility() == View.VISIBLE && mPreviewSurface.getAlpha() == 1.f) {
      return;
    }

    mPreviewSurface.setAlpha(.0f);
    mPreviewSurface.setVisibility(View.VISIBLE);
    mPreviewSurface.animate()
      .alpha(1.f)
      .setDuration(1200)
      .setListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {
        }

        @Override public void onAnimationEnd(Animator animation) {
          mSurfaceView.setVisibility(View.GONE);
          resetPlayFlag();
          mPlayerView.stop();
        }

        @Override public void onAnimationCancel(Animator animation) {

        }

        @Override public void onAnimationRepeat(Animator animation) {

        }
      })
      .start();
  }

  @Override public void onPreviewReady() {
    playWhenReady = true;
    if (previewShown) {
      mPlayerView.start();
    }
  }

  @Override public void onRetry() {
    resetPreview();
  }

  /**
   * One dialog instance is kept and its data replaced on each open; choosing a method in it calls
   * shareTo.
   */
  private void showShareDialog(IdolModeInfoResponse.ShareMethod shareMethod) {
    if (shareDialog == null) {
      shareDialog = new ShareConfirmDialog();
    }
    shareDialog.setShareData(shareMethod,
                    selected -> shareTo(selected));
    shareDialog.showDialog(getSupportFragmentManager());
  }

  /**
   * The player listener is cleared first so a late state change cannot start or stop recording
   * again. The presenter calls are posted through mCompletePage so they run on a later UI-thread
   * pass, after these visibility changes.
   */
  private void showCompletePage(String path) {
    playerActive = false;
    mPlayerView.setStateListener(null);
    mRefreshView.setVisibility(View.VISIBLE);
    mPreviewSurface.setVisibility(View.GONE);
    mCompletePage.setVisibility(View.VISIBLE);
    mTopUserSticker.setVisibility(View.VISIBLE);
    mCompletePage.post(new Runnable() {
      @Override public void run() {
        presenter.startPlayback(mPreviewSurface);
        presenter.startRecordFlow();
      }
    });
  }

  /**
   * Shows the ring on every update; for example, 40 shows 40 percent, while 100 or more also hides
   * the ring and arms the timeout through onSaveComplete.
   */
  @Override public void updateSaveProgress(int progress) {
    mSaveProgressGroup.setVisibility(View.VISIBLE);
    mSaveProgress.setProgress(progress);
    if (progress >= 100) {
      onSaveComplete();
    }
  }

  private void showShareError(IdolModeInfoResponse.ShareMethod shareMethod) {
    TextConfirmDialog dialog = new TextConfirmDialog();
    dialog.setTexts(null, ResourceUtils.formatString(R.string.famous_share_message, shareMethod.getApp_name()),
      ResourceUtils.getString(R.string.confirm));
    dialog.showDialog(getSupportFragmentManager());
  }

  /**
   * mTopUserId shows a fixed label followed by the logged-in uid.
   */
  private void bindFamousInfo(MonkeyFamous material) {
    bindShareButtons();

    fillFamousInfo(material);

    LoginManager loginManager = LoginManager.getInstance();

    mTopUserId.setText("我的奶糖号:" + loginManager.getUid());

  }

  /**
   * One listener serves every ShareMethod button. It reads the method from the view tag, ignores
   * views without one and cancels the retry timeout. It then opens the share dialog if the target
   * app is found, or an explanation dialog if not.
   */
  private void bindShareButtons() {
    View.OnClickListener shareClick = new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
          return;
        }

        Object tag = view.getTag();
        if (!(tag instanceof IdolModeInfoResponse.ShareMethod)) {
          return;
        }

        cancelTimeout();
        IdolModeInfoResponse.ShareMethod shareMethod = (IdolModeInfoResponse.ShareMethod) tag;
        if (isAppInstalled(shareMethod)) {
          showShareDialog(shareMethod);
        } else {
          showShareError(shareMethod);
        }
      }
    };

    IdolModeInfoResponse.ShareMethod firstMethod = shareMethods.get(0);

    DrawableRequestBuilder mainIconRequest = Glide.with(this).load(firstMethod.getApp_icon());
    mainIconRequest.dontAnimate();
    mainIconRequest.into(mMainShareIcon);

    mMainShareText.setText(ResourceUtils.formatString(R.string.share_to_app, firstMethod.getApp_name()));
    mMainShareButton.setTag(firstMethod);
    mMainShareButton.setOnClickListener(shareClick);

    // The container is cleared first so rebinding does not duplicate rows; with three methods,
    // index 0 fills the main button and indexes 1 and 2 become two inflated rows.
    LayoutInflater inflater = LayoutInflater.from(mShareContainer.getContext());
    mShareContainer.removeAllViews();
    for (int i = 1; i < shareMethods.size(); ++i) {
      View view = inflater.inflate(R.layout.layout_share_button, mShareContainer, false);

      IdolModeInfoResponse.ShareMethod shareMethod = shareMethods.get(i);
      DrawableRequestBuilder iconRequest = Glide.with(this).load(shareMethod.getApp_icon());
      iconRequest.dontAnimate();
      iconRequest.into((ImageView) view.findViewById(R.id.item_share_icon));
      ((TextView) view.findViewById(R.id.item_share_text)).setText(shareMethod.getApp_name());
      view.setTag(shareMethods.get(i));
      view.setOnClickListener(shareClick);
      mShareContainer.addView(view);
    }
  }

  /**
   * One app name has its own AppCheckUtils check; any other method counts as installed when some
   * activity can handle ACTION_VIEW on its app_link.
   */
  private boolean isAppInstalled(IdolModeInfoResponse.ShareMethod sm) {
    String appName = sm.getApp_name();
    switch (appName) {
      case "微博":
        return AppCheckUtils.isWeiboInstalled(this);
      default:
        String link = sm.getApp_link();
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(CCApplication.getInstance().getPackageManager()) != null;
    }
  }

  /**
   * Reached only through the share dialog's callback; setting shared makes onDestroy and the back
   * handlers treat the screen as shared.
   */
  private void shareTo(IdolModeInfoResponse.ShareMethod itemModel) {
    shared = true;

    presenter.openOutputFile();
    presenter.share(itemModel);
    FacebookAnalytics.getInstance()
      .trackEventWithKeyValue("NF_SHARE_TO", "share_platform", itemModel.getApp_name());
  }

  private void fillFamousInfo(MonkeyFamous material) {

    DrawableRequestBuilder avatarRequest = Glide.with(this).load(material.getAvatarUrl());
    avatarRequest.dontAnimate();
    avatarRequest.into(mFamousAvatar);

    // The first line joins name and age with a comma, so a name Sam with age 24 gives Sam,24, with
    // the gender icon drawn at the end at 22dp square.
    mFamousText_1.setText(material.getName() + "," + material.getAge());

    Drawable drawable = ResourceUtils.getDrawable(ResourceUtils.getGenderIconRes(material.getGender()));
    drawable.setBounds(0, 0, DensityUtils.dpToPx(22.0f), DensityUtils.dpToPx(22.0f));
    mFamousText_1.setCompoundDrawablesRelative(null, null, drawable, null);

    mFamousText_2.setText(material.getNation());
    Drawable drawableNation = ResourceUtils.getDrawable(ResourceUtils.getFlagRes(material.getNation()));
    // The flag is optional: if no drawable comes back, the nation text is shown without one.
    if (drawableNation != null) {
      drawableNation.setBounds(0, 0, DensityUtils.dpToPx(22.0f), DensityUtils.dpToPx(22.0f));
      mFamousText_2.setCompoundDrawablesRelative(null, null, drawableNation, null);
    }
  }


  @Override public void onWindowSizeChanged(int width, int height) {
    handleSizeChange(width, height);
  }

  @Override public void showThumbnail(Bitmap bitmap) {
    mThumbView.setImageBitmap(bitmap);
  }

  /**
   * Ignores any save not preceded by player state 6, and disarms the flag so a repeated callback
   * does not rebuild the complete page.
   */
  @Override public void onVideoSaved(String path) {
    if (!awaitingVideoSave) {
      return;
    }

    awaitingVideoSave = false;
    showCompletePage(path);
  }

  /**
   * Resumes playback, hides any save progress and shows a failure toast; the stack trace is
   * printed only when a throwable is given.
   */
  @Override public void showError(Throwable throwable) {
    if (throwable != null) {
      throwable.printStackTrace();
    }

    resetPreview();
    hideSaveProgress();

    ToastUtils.showShort(R.string.record_failed);
  }

  @Override public void onStopped() {
  }

  /**
   * Does nothing once exiting. State -1 stops recording and finishes with RESULT_CANCELED; state 3
   * starts recording; state 6 arms awaitingVideoSave and stops recording, so the next onVideoSaved
   * opens the complete page; other states are ignored.
   */
  private VideoPlayer.StateListener playerStateListener = new VideoPlayer.StateListener() {
    @Override public void onStateChanged(VideoPlayer videoPlayer, int state) {
      if (exiting) {
        return;
      }

      switch (state) {
        case -1:
          presenter.stopRecording();
          resultCode = RESULT_CANCELED;
          finishWithResult();
          break;
        case 3:
          presenter.startRecording();
          break;
        case 6:
          awaitingVideoSave = true;
          presenter.stopRecording();
          break;
      }
    }
  };

  private void handleSizeChange(int width, int height) {

  }

  private void hideSaveProgress() {
    if (mSaveProgressGroup != null) {
      mSaveProgressGroup.setVisibility(View.GONE);
    }
  }

  @Override public Activity getActivity() {
    return this;
  }
}
