/*
 * Drives the video-match page of the discover screen as the view side of an MVP pair: the
 * MessageView presenter calls back into it, and it turns each callback into view visibility
 * changes, dialogs and placement of the video surfaces. setView must supply the host activity and
 * setPresenter must run before onCreate, because setPresenter builds the shared handler and the
 * three helpers (MatchFragmentFactory, DiscoverDialogManager, DiscoverViewManager) that later
 * methods use without null checks; onDestroy releases and nulls them. The own camera lives in
 * mySelfLayout, which is resized between full screen and a 106 x 160 dp corner window, while the
 * remote view goes into fullLayout or minLayout. A match moves through startMatch,
 * onMatchStartSuccess, onMatchReceived and onVideoChatStart, and ends in onMeLeave or reset, which
 * bring the page back to its Start screen.
 */
package com.evveren.android.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.MatchTag;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.RemoteConfig;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.discover.presenter.BaseView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.discover.listener.CameraFrameCallback;
import com.evveren.android.discover.listener.LifecycleDelegate;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.dialog.AppNotificationDialog;
import com.evveren.android.mvp.discover.dialog.BaseReportDialog;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;
import com.evveren.android.mvp.discover.dialog.DiscoverVoiceReportDialog;
import com.evveren.android.mvp.discover.dialog.ForceUpdateDialog;
import com.evveren.android.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.evveren.android.mvp.discover.dialog.MatchReportDialog;
import com.evveren.android.mvp.discover.dialog.RecommendUpdateDialog;
import com.evveren.android.mvp.discover.dialog.RowdaysDailyTaskDialog;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.discover.helper.DiscoverDialogManager;
import com.evveren.android.mvp.discover.helper.DiscoverViewManager;
import com.evveren.android.mvp.discover.helper.MatchFragmentFactory;
import com.evveren.android.mvp.discover.helper.SuperMatchTokenManager;
import com.evveren.android.mvp.discover.view.PayToUnbanView;
import com.evveren.android.mvp.discover.view.PunishWarnView;
import com.evveren.android.mvp.limittimestore.LimitTimeProductManager;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.makeup.BeautyOptionManager;
import com.evveren.android.view.CameraSurfaceView;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.ticker.NumberTickerView;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverMainFragmentHolla extends DiscoverAbstractFragment {
  private static final Logger logger = LoggerFactory.getLogger(DiscoverMainFragmentHolla.class);
  /**
   * Set by setPresenter and nulled in onDestroy; most methods dereference it directly, so they
   * must only run between those two calls.
   */
  MessageView presenter;
  /**
   * Host activity given by setView and returned by getDiscoverHelper; nulled in onDestroy.
   */
  private BaseLocationActivity hostView;
  private View rootView;
  /**
   * Own camera surface, created lazily in onOpenCameraSuccess, so it stays null until the camera
   * first opens and several methods check for that.
   */
  private CameraSurfaceView myVideoView;
  private MatchFragmentFactory matchHelper;
  FrameLayout fullLayout;
  private DiscoverDialogManager dialogManager;
  private DiscoverViewManager viewHelpers;
  /**
   * Set to false by onVideoChatStart, which leaves the remote view full and the own camera small;
   * each onSwitchSmallAndFullVideo flips it and swaps the two frames.
   */
  private boolean isSwitched;
  /**
   * True from onSaveInstanceState until the next onResume; exposed through isSavingState().
   */
  private boolean isSavingState;
  /**
   * Set by onPageStart only when the video tab is selected, cleared by onPageStop; onVideoReady
   * and checkVoiceCallState read it.
   */
  private boolean isViewVisible;
  View mAdSideBtn;
  TextView mAge;
  CircleImageView mAvatar;
  ImageButton mBtnChatMessage;
  TextView mCountryDes;
  ImageView mCountryFlag;
  View mDailyTaskRedDot;
  View mDailyTaskView;
  View mDiscoverRebuy;
  EditText mEditChatMessage;
  TextView mEnterBackgroundDes;
  View mFemalePreference;
  ImageView mFemalePromotionDes;
  ImageView mFilterIconView;
  View mFilterRedDotView;
  View mGoddessWallEnt;
  ImageView mGoddessWallImg;
  View mHollaTeamIcon;
  LinearLayout mInputLayout;
  ImageView mLgbtq;
  View mLimitTimeBtn;
  TextView mLimitTimeCount;
  View mMatchExitView;
  TextView mMatchFilterText;
  View mMatchProcessUserView;
  View mMatchTagTipContent;
  View mMatchUserEventTagContent;
  ImageView mMatchUserEventTagIcon;
  TextView mMatchUserEventTagName;
  View mMatchUserTagContent;
  View mMatchUserTopicTagContent;
  ImageView mMatchUserTopicTagIcon;
  TextView mMatchUserTopicTagName;
  TextView mName;
  LinearLayout mNavigationOption;
  NumberTickerView mNavigationOptionMoneyText;
  View mNavigationWrapper;
  ImageView mNearbyEntrance;
  View mPrimeBtn;
  View mPrimeNoAdView;
  CustomTextView mPrimeTipText;
  View mPrimeTipView;
  PunishWarnView mPunishWarnView;
  View mQuickMsgBtn;
  LottieAnimationView mReactionClamAnimView;
  LottieAnimationView mReactionFistReceiveAnimView;
  LottieAnimationView mReactionFistSendAnimView;
  LottieAnimationView mReactionHeartAnimView;
  LottieAnimationView mReactionJoyAnimView;
  View mRebuyRed;
  View mRecentBtn;
  View mRecentRedDot;
  View mStageSixBackgroundView;
  View mStageSixFilter;
  View mStageSixTouchView;
  CircleImageView mStageSixUserAvatar;
  View mStageSixUserBlur;
  ImageView mStageSixUserGender;
  TextView mStageSixUserName;
  View mStartMiddleToast;
  View mStartMiddleToastText;
  View mTaskCompleteBar;
  TextView mTaskCompleteText;
  RelativeLayout mTopIconsTable;
  LinearLayout mTouchableView;
  CircleBarVisualizer mVoiceBar;
  View mVoiceTip;
  FrameLayout minLayout;
  FrameLayout mySelfLayout;
  /**
   * Created in setPresenter on the thread that calls it; until then scheduleViewAppear and
   * scheduleViewDisappear return without posting.
   */
  private Handler handler;
  View noNetworkTipView;
  /**
   * Created in onViewCreated and released in onDestroy; it gets keyboardListener while a match is
   * shown and null when the page resets.
   */
  private KeyboardAwarePopup keyboardPopup;
  /**
   * Records whether onInputFocusChanged last asked to show or to hide the soft keyboard;
   * onInputLayoutChanged reads it.
   */
  private boolean isKeyboardShown;
  /**
   * True after onInputLayoutChanged gets a negative height while the keyboard is not marked shown;
   * the next zero height is then ignored.
   */
  private boolean keyboardHiddenFlag;
  private LifecycleDelegate videoChatListener;
  /**
   * Holds a start request from onVideoReady that came while the page was not visible;
   * onAgoraPermissionReady consumes it.
   */
  private boolean pendingStartVideo;
  /**
   * Starts true; onLoadData sets it and onSetupListeners clears it, and onCreateView uses it to
   * pick onStartAgora or pause on the presenter.
   */
  private boolean isCameraOn = true;
  /**
   * Time in milliseconds of the last back press that showed the quit toast; -1 means none, so the
   * first press always takes the toast branch.
   */
  private long firstBackTime = -1L;
  private LimitTimeProductManager.LimitTimeListener limitTimeListener;
  private KeyboardHeightListener keyboardListener;

  public DiscoverMainFragmentHolla() {
    new ArrayList<>();
    // Registered with LimitTimeProductManager in onResume and removed in onPause, so countdown and
    // visibility updates only reach a resumed page.
    this.limitTimeListener = new LimitTimeProductManager.LimitTimeListener() {
      @Override
      public void onCountdown(String countdown) {
        DiscoverMainFragmentHolla.this.mLimitTimeCount.setText(countdown);
      }

      @Override
      public void onShowChanged(boolean newValue) {
        DiscoverMainFragmentHolla.this.mLimitTimeBtn.setVisibility(newValue ? View.VISIBLE : View.GONE);
      }

      @Override
      public void onShown() {
        // Once the limited-time offer has been shown, matching resumes, guarded by
        // resumeMatchSearch against a missing or destroyed host.
        DiscoverMainFragmentHolla.this.resumeMatchSearch();
      }
    };
    this.keyboardListener = new KeyboardHeightListener() {
      @Override
      public void onKeyboardHeightChanged(int height, int orientation) {
        logger.debug("onKeyboardHeightChanged height:{}", height);
        // Keyboard height can arrive before setPresenter or after onDestroy has nulled the
        // presenter, so the update is dropped then.
        if (DiscoverMainFragmentHolla.this.presenter != null) {
          DiscoverMainFragmentHolla.this.presenter.updateKeyboardHeight(height);
        }
      }
    };
  }

  /**
   * Sends the typed text through the presenter and empties the box. Empty text returns false and
   * sends nothing. With reply true (from the send button) focus stays in the box for the next
   * message; with false (from the keyboard's send action) focus is cleared.
   */
  private boolean trySendText(boolean reply) {
    String message = mEditChatMessage.getText().toString();
    if (TextUtils.isEmpty(message)) {
      return false;
    }
    presenter.sendTextMessage(message);
    mEditChatMessage.setText("");
    if (!reply) {
      mEditChatMessage.clearFocus();
    }
    return true;
  }

  /**
   * Removing the children detaches the remote surface from the full frame before it is hidden, so
   * a later addChildView starts from an empty frame.
   */
  private void hideFullVideoLayout() {
    fullLayout.removeAllViews();
    fullLayout.setClickable(false);
    fullLayout.setVisibility(View.GONE);
  }

  /**
   * Same as hideFullVideoLayout for the small frame.
   */
  private void hideMinVideoLayout() {
    minLayout.removeAllViews();
    minLayout.setClickable(false);
    minLayout.setVisibility(View.GONE);
  }

  /**
   * Resumes matching only while the host activity exists and is not destroyed, and only when a
   * presenter is set.
   */
  private void resumeMatchSearch() {
    if (getDiscoverHelper() != null && !getDiscoverHelper().isDestroyed()) {
      MessageView currentPresenter = this.presenter;
      if (currentPresenter != null) {
        currentPresenter.resumeMatch();
      }
    }
  }

  @Override
  public void onRejectedVoiceCall() {
    logger.debug("onRejectedVoiceCall");
    getDiscoverOneFragment().dismissVoiceCallView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onReleaseResources() {
    // Closes the pay-to-unban panel and the unban confirm view.
    viewHelpers.getPayToUnbanView().hide();
    hideMatchTip();
  }

  @Override
  public void onPause() {
    super.onPause();
    logger.debug("onPause:");
    presenter.pause();
    // Undoes the registration made in onResume; the super-match token listener is also cleared
    // here.
    LimitTimeProductManager.getInstance().removeListener(limitTimeListener);
    SuperMatchTokenManager.getInstance().setListener(null);
  }

  @Override
  public void onSelectMaleSuccess() {
    logger.debug("onSelectMaleSuccess");
    dialogManager.getFilterTopDialog().onBoyToggled(true);
  }

  @Override
  public void onVideoReady() {
    // While the page is not visible the start is deferred: onAgoraPermissionReady starts the match
    // and clears pendingStartVideo.
    if (isViewVisible) {
      startMatch(true);
    } else {
      pendingStartVideo = true;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    logger.debug("onResume:");
    // The flag set in onSaveInstanceState is cleared before dialogs are updated and matching
    // resumes.
    isSavingState = false;
    dialogManager.updateDialogs();
    if (myVideoView != null) {
      myVideoView.onResume();
    }
    presenter.resumeMatch();
    LimitTimeProductManager.getInstance().addListener(limitTimeListener);
  }

  @Override
  public void onPayForUnlockFailed() {
    logger.debug("onPayForUnlockFailed()");
    hideLoadingDialog();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onStop() {
    logger.debug("onStop");
    // The camera surface is paused before the presenter stops, and the super call comes last.
    if (myVideoView != null) {
      myVideoView.onPause();
    }
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void refreshMatchUI() {
    // Refreshes the match start fragment held by the factory.
    matchHelper.getMatchOneOnTwoVideoStartFragment().onPageShow();
  }

  @Override
  public void onMatchHidden() {
    viewHelpers.getMatchUserViewHolla().setRootVisibility(View.GONE);
  }

  @Override
  public boolean isVideoPermitted() {
    // Video is allowed only while the enclosing discover fragment has its video tab selected.
    return getDiscoverOneFragment().getDiscoverFragment().isVideoTabSelected();
  }

  @Override
  public void onPageShow() {
    logger.debug("onScrollIn");
    rootView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageHide() {
    logger.debug("onScrollOut");
    // INVISIBLE keeps the layout in place while hidden; the small view is hidden and the current
    // match is skipped with the reason "skipped".
    rootView.setVisibility(View.INVISIBLE);
    getDiscoverOneFragment().hideSmallView();
    presenter.skipMatch("skipped");
  }

  @Override
  public boolean canSkipVideo() {
    return getDiscoverOneFragment().isSwipeEnabled();
  }

  @Override
  public void onPageStart() {
    logger.debug("onViewDidAppear :{}", getDiscoverHelper().hasAllPermissions());
    // While the video tab is not selected nothing is set, and isViewVisible keeps its old value.
    if (!getDiscoverOneFragment().getDiscoverFragment().isVideoTabSelected()) {
      return;
    }
    getDiscoverHelper().setCallback(videoChatListener);
    isViewVisible = true;
    // With every permission the presenter starts and the camera is requested; otherwise the
    // preview still starts if camera permission alone is granted, the presenter is paused and the
    // permission check runs.
    if (getDiscoverHelper().hasAllPermissions()) {
      onAgoraPermissionReady();
      onRequestCamera();
    } else {
      if (PermissionUtils.hasCameraPermission()) {
        presenter.startPreview();
      }
      getDiscoverOneFragment().pausePresenter();
      getDiscoverHelper().checkPermissions();
    }
  }

  @Override
  public void onShowMatchReport() {
    // The current match is captured now and compared again after the delay; without a match
    // nothing happens.
    OldMatch match = presenter.getOldMatch();
    if (match == null) {
      return;
    }
    setPageLocked(false);
    // After 200 ms the dialog opens only if the match view is still open and the presenter still
    // holds the same match object, so a match that ended or changed in the meantime gets no
    // report.
    ThreadUtils.runOnUiThreadDelayed(() -> {
      if (presenter.isMatchViewClosed() || match != presenter.getOldMatch()) {
        return;
      }
      presenter.reportIncompleteMatch(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
      MatchReportDialog dialog = dialogManager.getReportTypeDialog();
      // Male users see the gender reason first; others see the behavior reason first. Age and
      // sexual follow in both orders.
      if (presenter.getOldUser().isMale()) {
        dialog.setReasons(BaseReportDialog.ReportReason.report_gender_btn, BaseReportDialog.ReportReason.report_behavior_btn, BaseReportDialog.ReportReason.report_age_btn, BaseReportDialog.ReportReason.report_sexual_btn);
      } else {
        dialog.setReasons(BaseReportDialog.ReportReason.report_behavior_btn, BaseReportDialog.ReportReason.report_gender_btn, BaseReportDialog.ReportReason.report_age_btn, BaseReportDialog.ReportReason.report_sexual_btn);
      }
      dialog.bindMatch(match);
      dialog.setListener(new DiscoverReportListener(this, match));
      dialog.showDialog(getChildFragmentManager());
    }, 200L);
  }

  @Override
  public void onPageStop() {
    logger.debug("onViewDidDisappear");
    isViewVisible = false;
    // Clears visibility before the presenter pauses the match, so a later onVideoReady is
    // deferred.
    presenter.onPauseMatch();
  }

  @Override
  public void onBindViews() {
    // Without a presenter the views are not reset.
    if (presenter == null) {
      return;
    }
    presenter.resetView();
  }

  @Override
  public void onLoadData() {
    logger.debug("camera start:{}", myVideoView == null);
    // Turns the camera preview on, records the camera as on and starts the presenter; the
    // presenter call is skipped when none is set.
    if (myVideoView != null) {
      myVideoView.enableCameraPreview(true);
    }
    isCameraOn = true;
    if (presenter != null) {
      presenter.onStartAgora();
    }
  }

  @Override
  public void dismissVoiceReport() {
    dialogManager.getVoiceReportDialog().dismiss();
  }

  @Override
  public void onSetupListeners() {
    logger.debug("camera stop:{}", myVideoView == null);
    // Turns the camera preview off and takes the surface out of its frame, so it must be attached
    // again (through showFullVideoView) before it shows.
    if (myVideoView != null) {
      myVideoView.enableCameraPreview(false);
      ViewUtils.removeFromParent(myVideoView);
    }
    isCameraOn = false;
    if (presenter != null) {
      presenter.pause();
    }
  }

  @Override
  public void onDiscoverBackPressed() {
    logger.debug("onDiscoverBackPressed oneP current:{}, firstBack:{}", Long.valueOf(System.currentTimeMillis()), Long.valueOf(firstBackTime));
    // A second back press within two seconds closes the main activity.
    if (System.currentTimeMillis() - firstBackTime < 2000L) {
      if (getDiscoverHelper() != null && getDiscoverHelper() instanceof MainActivity) {
        getDiscoverHelper().finish();
      }
    } else {
      firstBackTime = System.currentTimeMillis();
      ToastUtils.showToast(R.string.quit_toast);
    }
  }

  public void hideLoadingDialog() {
    logger.debug("hideLoadingDialog");
    dialogManager.getSharedDialog().dismiss();
  }

  public void pauseCamera() {
    if (myVideoView != null) {
      myVideoView.onPause();
    }
  }

  @Override
  public void resetVoiceReport() {
    dialogManager.getVoiceReportDialog().reset();
  }

  public void showLoadingDialog() {
    logger.debug("showLoadingDialog");
    // No dialog is shown once the host activity is gone.
    if (IntentNavigator.isActivityGone(getActivity())) {
      return;
    }
    dialogManager.getSharedDialog().show();
  }

  @Override
  public void onVideoChatRemoveBlur() {
    logger.debug("onVideoChatRemoveBlur");
    matchHelper.getMatchBlurFragment().onPageShow();
  }

  @Override
  public void scheduleViewAppear() {
    if (handler == null) {
      return;
    }
    // The 100 ms delay lets the page settle; the runnable checks again that the host is alive and
    // the fragment still added, since either may change before it runs.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!IntentNavigator.isActivityGone(DiscoverMainFragmentHolla.this.hostView)
            && DiscoverMainFragmentHolla.this.isAdded()) {
          DiscoverMainFragmentHolla.this.onPageStart();
        }
      }
    }, 100L);
  }

  @Override
  public void onOpenCameraFinished(boolean finished) {
    logger.debug("onOpenCamera sFinished");
    CameraSurfaceView videoView = myVideoView;
  }

  @Override
  public void onConfirmStillThere() {
    logger.debug("onConfirmStillThere");
    dialogManager.getSetupDialog().showDialog(getChildFragmentManager());
  }

  /**
   * Looks views up in this fragment's own root view.
   */
  @Override
  public View findViewById(int resId) {
    return rootView.findViewById(resId);
  }

  @Override
  public void startMatch(boolean withoutGem) {
    // Without every permission the call does nothing.
    if (getDiscoverHelper().hasAllPermissions()) {
      getDiscoverOneFragment().setPageActive(false);
      showStartToast(false, null);
      viewHelpers.getBannedView().hide();
      mStageSixFilter.setVisibility(View.GONE);
      // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; onMeLeave clears it when the
      // match ends.
      getActivity().getWindow().addFlags(128);
      // The empty string and false are passed to the presenter as given.
      presenter.startMatch(withoutGem, "", false);
      // The exit button fades in, and the tool view leaves store mode.
      showMatchExit(true, true);
    }
  }

  @Override
  public void onMatchDescriptionDisabled() {
    logger.debug("dis match user des time disable:{}", System.currentTimeMillis());
  }

  @Override
  public void onAgoraPermissionChanged() {
    logger.debug("onAgoraPermissionChanged");
    getDiscoverOneFragment().pausePresenter();
  }

  @Override
  public void addTranslationTip(boolean b) {
    logger.debug("addTranslationTip");
    if (b) {
      viewHelpers.getVoiceMatchUserView().showTip();
    } else {
      viewHelpers.getMatchUserViewHolla().showTip();
    }
  }

  @Override
  public void onReportFinished() {
    logger.debug("onReportFinished");
    dialogManager.getReportMatchUserDialog().dismissInternal();
  }

  @Override
  public void onReporting() {
    logger.debug("onReporting");
    dialogManager.getReportMatchUserDialog().dismissInternal();
  }

  @Override
  public void onVoiceLevelReceived(int level) {
    setVoiceBarLevel(level);
  }

  @Override
  public void onRejectedVideoCall() {
    logger.debug("onRejectedVideoCall");
    getDiscoverOneFragment().dismissVideoCallView();
  }

  @Override
  public void showMatchTip() {
    viewHelpers.getUnbanConfirmView().show();
  }

  @Override
  public void showMatchCount(int count) {
    mRecentRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showHollaTeamCount(int count) {
    mHollaTeamIcon.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void hideMatchTip() {
    viewHelpers.getUnbanConfirmView().hide();
  }

  @Override
  public void onGetMatchDataFinished() {
    logger.debug("onGetMatchDataFinished");
    hideLoadingDialog();
  }

  @Override
  public void onEnableSkipVideoChat(boolean b) {
    logger.debug("onEnableSkipVideoChat");
    // Swipe to skip is enabled and the exit button is shown without animation.
    getDiscoverOneFragment().setSwipeEnabled(true);
    showMatchExit(true, false);
    // The skip guide is shown at most three times.
    int showCount = PreferenceHelper.getInstance().getInt("DISCOVER_GUIDE_TIME", 0);
    if (showCount < 3) {
      PreferenceHelper.getInstance().putInt("DISCOVER_GUIDE_TIME", showCount + 1);
      viewHelpers.getFilterView().show();
      // Hides the guide after 3 seconds; the null checks cover onDestroy having nulled viewHelpers
      // in the meantime.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (DiscoverMainFragmentHolla.this.viewHelpers != null && DiscoverMainFragmentHolla.this.viewHelpers.getFilterView() != null) {
            DiscoverMainFragmentHolla.this.viewHelpers.getFilterView().hide();
          }
        }
      }, 3000L);
    }
  }

  public void onAvatarClicked(View view) {
    logger.debug("onAvatarClicked()");
    viewHelpers.getVideoOppositeInfoView().showMatchUser();
  }

  public void onDailyTaskClick() {
    // Fast repeated taps are ignored.
    if (ClickUtils.isFastClick()) {
      return;
    }
    mDailyTaskRedDot.setVisibility(View.GONE);
    // Stored so the red dot is remembered as dismissed.
    PreferenceHelper.getInstance().putBoolean("HAS_SHOWN_DAILY_TASK_RED_DOT", true);
    presenter.onDailyTaskClick();
  }

  public boolean onEditImeOptionsClick(TextView textView, int actionId, KeyEvent event) {
    // Accepts the IME send action, or a key-down (action 0) of key code 66, the Enter key;
    // anything else returns false so the editor handles it. Sending uses false, so focus is
    // cleared.
    if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getAction() != 0 || event.getKeyCode() != 66)) {
      return false;
    }
    return sendMessage(false);
  }

  public void onEditQuickMsgClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    IntentNavigator.openQuickMessageEdit(getActivity());
  }

  public void onExitMatchBtnClicked(View view) {
    dialogManager.getPreviewDialog().showDialog(getChildFragmentManager());
  }

  public void onFemaleMatchFilterClick() {
    presenter.showGenderOptions();
  }

  public void onFemalePromotionClick() {
    if (!ClickUtils.isFastClick()) {
      presenter.openWebStore();
    }
  }

  public void onGoddessWallClick() {
    if (!ClickUtils.isFastClick()) {
      presenter.openGoddessWall();
    }
  }

  public void onInputFocusChanged(EditText text, boolean hasFocus) {
    // The "input_method" service is the InputMethodManager.
    InputMethodManager inputMethodManager = (InputMethodManager) getDiscoverHelper().getSystemService("input_method");
    if (hasFocus) {
      // Flag 2 is SHOW_FORCED; the keyboard targets the chat box, while hiding uses the window
      // token of the view that lost focus.
      boolean shown = inputMethodManager.showSoftInput(mEditChatMessage, 2);
      isKeyboardShown = true;
      logger.debug("show keyboard {}", shown);
    } else {
      boolean hidden = inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
      isKeyboardShown = false;
      logger.debug("hide keyboard {}", hidden);
    }
  }

  public void onInputLayoutClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    presenter.onSendTextClick(true);
  }

  public void onInputMessageChanged() {
    // Text is trimmed here, so a box holding only spaces keeps the send button disabled and
    // reports no typing.
    if (TextUtils.isEmpty(mEditChatMessage.getText().toString().trim())) {
      mBtnChatMessage.setImageResource(R.drawable.ic_chat_send_disabled);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.ic_chat_send_enabled);
      mBtnChatMessage.setClickable(true);
      presenter.onInputTyping();
    }
  }

  public void onLimitClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    logger.debug("onLimitClick()");
    // The dialog goes to the activity's fragment manager, not this fragment's child manager.
    LimitTimeProductManager.getInstance().showDialog(getDiscoverHelper().getSupportFragmentManager());
  }

  public void onMatchExitClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    dialogManager.getPreviewDialog().showDialog(getChildFragmentManager());
  }

  public void onMatchFilterClick() {
    presenter.showGenderOptions();
    // The filter red dot is hidden at once after the presenter opens the gender options.
    mFilterRedDotView.setVisibility(View.GONE);
  }

  public void onMatchOptionGems() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // Opens the store from the discovery video channel with the common tip.
    IntentNavigator.openStore(hostView, StoreChannel.discovery_video, StoreTip.common, true);
  }

  public void onNearbyEntrance() {
    if (!ClickUtils.isFastClick()) {
      presenter.openNearby();
    }
  }

  public void onPrimeBtnClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    IntentNavigator.openVipStoreWithSource(hostView, "stage_1");
  }

  public void onPrimeNoAdEntrance() {
    if (!ClickUtils.isFastClick()) {
      // The VIP store opens first, then the presenter is told.
      IntentNavigator.openVipStoreWithSource(hostView, "no_more_ads");
      presenter.onPrimeNoAd();
    }
  }

  public void onRebuyClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    presenter.showMatchDetail();
    mRebuyRed.setVisibility(View.GONE);
    // Stored so the rebuy red dot is remembered as dismissed.
    PreferenceHelper.getInstance().putBoolean("HAS_SHOW_REBUY_RED_DOT", true);
  }

  public void onRecentHistoryClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // Marks the video recent list as entered before hiding its red dot and opening it.
    PreferenceHelper.getInstance().putBoolean("HAS_ENTER_VIDEO_RECENT", true);
    mRecentRedDot.setVisibility(View.GONE);
    IntentNavigator.openRecent(hostView, "video");
  }

  public void onSendMessageBtnClicked(View sendBtn) {
    // The button is made unclickable at once so repeated taps do not send twice; sending with true
    // keeps focus in the box.
    sendBtn.setClickable(false);
    sendMessage(true);
  }

  public void onStageSixFilterClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // Opens the filter console in the mode used during a match, since withoutGem is false.
    showMatchProcess(false);
  }

  public void onSwitchVideoClicked(View view) {
    logger.debug("onSmallVideoClicked()");
    presenter.switchVideo();
  }

  public void onVipTipClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    logger.debug("onVipTipClick()");
    IntentNavigator.openVipStoreWithSource(getActivity(), "video_stage_2");
  }

  @Override
  public void onReceiveAddFriendRequest(boolean b) {
    logger.debug("onReceiveAddFriendRequest");
    // After onDestroy has nulled viewHelpers the like is dropped.
    if (viewHelpers == null) {
      return;
    }
    viewHelpers.getMatchUserViewHolla().onOtherLiked();
  }

  @Override
  public void setPageLocked(boolean locked) {
    if (viewHelpers == null) {
    }
  }

  @Override
  public void onClickPayForUnlock() {
    logger.debug("onClickPayForUnlock()");
    // The loading dialog stays up until onPayForUnlockSuccess or onPayForUnlockFailed hides it.
    showLoadingDialog();
  }

  @Override
  public void hideFullLayout() {
    fullLayout.setVisibility(View.GONE);
  }

  @Override
  public void onSaveVideoMatchOptionFailed() {
    logger.debug("onSaveVideoMatchOptionFailed");
  }

  @Override
  public void onSelectFemaleSuccess() {
    logger.debug("onSelectFemaleSuccess");
    dialogManager.getFilterTopDialog().onGirlToggled(true);
  }

  @Override
  public void scheduleViewDisappear() {
    if (handler == null) {
      return;
    }
    // The camera is paused at once; the page stop runs 100 ms later, and only if the host is alive
    // and the fragment is still added.
    pauseCamera();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!IntentNavigator.isActivityGone(DiscoverMainFragmentHolla.this.hostView)
            && DiscoverMainFragmentHolla.this.isAdded()) {
          DiscoverMainFragmentHolla.this.onPageStop();
        }
      }
    }, 100L);
  }

  @Override
  public void onSelectFemaleNoMoney() {
    logger.debug("onSelectFemaleNoMoney");
    dialogManager.getFilterTopDialog().onGirlToggled(false);
  }

  @Override
  public BaseLocationActivity getDiscoverHelper() {
    return hostView;
  }

  @Override
  public void stopCameraPreview() {
    if (myVideoView == null) {
      return;
    }
    // Asks the camera surface for a frame update; nothing happens before the camera exists.
    myVideoView.requestFrameUpdate();
  }

  @Override
  public void onSaveVideoMatchOption() {
    logger.debug("onSaveVideoMatchOption");
  }

  @Override
  public void showNoNetworkToast() {
    // Shows the "cannot send" bar at the top for 5000 ms.
    getDiscoverHelper().showCommonTopBar(0, ResourceUtils.getString(R.string.record_cant_send), 5000);
  }

  @Override
  public void onDestroy() {
    logger.debug("onDestroy");
    // The host callback is cleared first, then the keyboard popup and presenter are torn down, and
    // the helpers are released before their fields are nulled; methods that check viewHelpers for
    // null return early afterwards.
    getDiscoverHelper().setCallback(null);
    if (keyboardPopup != null) {
      keyboardPopup.release();
    }
    presenter.destroy();
    viewHelpers.release();
    matchHelper.release();
    viewHelpers = null;
    matchHelper = null;
    dialogManager = null;
    presenter = null;
    hostView = null;
    super.onDestroy();
  }

  @Override
  public void showMatchStartPage() {
    matchHelper.getMatchReceivedFragment().onPageStart();
  }

  @Override
  public void setPresenter(MessageView presenter) {
    this.presenter = presenter;
    // Each helper gets the presenter, this fragment and the enclosing discover fragment, so
    // getDiscoverOneFragment must already work when this is called.
    matchHelper = new MatchFragmentFactory(this.presenter, this, getDiscoverOneFragment());
    dialogManager = new DiscoverDialogManager(this.presenter, this, getDiscoverOneFragment());
    viewHelpers = new DiscoverViewManager(this.presenter, this, getDiscoverOneFragment());
    // Bound to the Looper of the calling thread.
    handler = new Handler();
    videoChatListener = new LifecycleDelegate(this);
  }

  @Override
  public void onVideoMatchOptionUpdated(OnlineOption option, OldUser user, boolean isMale) {
    logger.debug("onVideoMatchOptionUpdated");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs setPresenter to have run first.
    presenter.init();
  }

  @Override
  public void onSendTextMessageClicked(boolean isShow) {
    logger.debug("onSendTextMessageClicked");
    // The offset size passed here is ignored by onInputFocusRestore.
    onInputFocusRestore(isShow, ResourceUtils.getDimensionPixelSize(R.dimen.discover_input_bar_offset));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    logger.debug("onSaveInstanceState");
    isSavingState = true;
    super.onSaveInstanceState(outState);
  }

  @Override
  public void focusChatInput(boolean b) {
    // The box is made focusable again before requesting focus, because other paths turn
    // focusability off.
    if (b && mEditChatMessage != null) {
      mEditChatMessage.setFocusable(true);
      mEditChatMessage.setFocusableInTouchMode(true);
      mEditChatMessage.requestFocus();
    }
  }

  @Override
  public void onGetMatchDataRefreshed(OldUser user) {
    logger.debug("onGetMatchDataRefreshed");
    MatchNewFilterTopDialog dialog = dialogManager.getFilterTopDialog();
    // The filter dialog gets the refreshed user only if a show has been requested for it; the coin
    // count is updated either way.
    if (dialog.isShowRequested()) {
      dialog.setUser(user);
    }
    viewHelpers.getStageOneToolView().setMoney(user.getMoney());
  }

  @Override
  public void onStillThereConfirmed() {
    // Matching restarts after the user confirms they are still there.
    presenter.restartMatch();
  }

  @Override
  public boolean sendMessage(boolean fromSendBtn) {
    return trySendText(fromSendBtn);
  }

  @Override
  public void setVoiceTipVisible(boolean b) {
    mVoiceTip.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  public void updateVoiceBar(int voiceLevel) {
    mVoiceBar.setLevel(voiceLevel);
  }

  @Override
  public void onReceiveNetworkChangeMessage(int change) {
    logger.debug("onReceiveNetworkChangeMessage");
    // A negative change means the connection is lost: the tip shows, the presenter is told, and
    // the start button is disabled until a non-negative change arrives.
    if (change < 0) {
      noNetworkTipView.setVisibility(View.VISIBLE);
      presenter.onConnectionLost();
      viewHelpers.getStageOneView().setStartMatchClickable(false);
    } else {
      noNetworkTipView.setVisibility(View.GONE);
      viewHelpers.getStageOneView().setStartMatchClickable(true);
    }
  }

  @Override
  public void onPayForUnlockSuccess(OldUser user) {
    logger.debug("onPayForUnlockSuccess()");
    hideLoadingDialog();
    // The unban is bought: its confirm replaces the pay panel.
    viewHelpers.getPayToUnbanView().hide();
    // A null config is passed, and onRefreshBanView does not read it.
    onRefreshBanView((AppConfigInformation) null, user);
    viewHelpers.getUnbanConfirmView().show();
  }

  /** The ban is lifted: the ban views, the pay panel and the unban confirm go. */
  @Override
  public void showUnbanSuccess(OldUser user) {
    hideLoadingDialog();
    onRefreshBanView((AppConfigInformation) null, user);
    viewHelpers.getPayToUnbanView().hide();
    hideMatchTip();
  }

  public void setVoiceBarLevel(int level) {
    mVoiceBar.setLevel(level);
  }

  @Override
  public void onAgoraPermissionReady() {
    logger.debug("onAgoraPermissionReady");
    // Voice resumes, the presenter starts and syncs the room state, and the task complete bar is
    // hidden.
    getDiscoverOneFragment().resumeVoice();
    presenter.onStartAgora();
    presenter.syncRoomState();
    mTaskCompleteBar.setVisibility(View.GONE);
    // A start deferred by onVideoReady runs here, once, and the flag is then cleared.
    if (pendingStartVideo) {
      startMatch(true);
      pendingStartVideo = false;
    }
  }

  private void updateMatchOptions(OnlineOption option, OldUser user) {
    // Nothing changes unless both the option and the user are given.
    if (option != null && user != null) {
      viewHelpers.getStageOneToolView().setGenderOption(option);
      viewHelpers.getStageOneToolView().setMoney(user.getMoney());
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    rootView = layoutInflater.inflate(R.layout.fragment_discover_main_holla, viewGroup, false);
    // Binds the annotated view fields, which must happen before any view field is used.
    ButterKnife.bind(this, rootView);
    if (isCameraOn) {
      presenter.onStartAgora();
    } else {
      presenter.pause();
    }
    // The start button stays disabled until match data arrives and showStartToast(true) enables
    // it.
    viewHelpers.getStageOneView().setStartMatchClickable(false);
    return rootView;
  }

  @Override
  public void onMatchStartSuccess(OldUser user, AppConfigInformation appConfigInformation, OnlineOption option,
                                  VipStatusInfo vipStatusInfo, boolean withoutGem) {
    logger.debug("onMatchStartSuccess currentUser={} appConfigInformation={}", user, appConfigInformation);
    // The chat input is hidden and the match views are reset, and the screen is kept on for the
    // search.
    mInputLayout.setVisibility(View.GONE);
    viewHelpers.getMatchUserViewHolla().reset();
    viewHelpers.getVideoFilterConsoleView().hide();
    getDiscoverOneFragment().setPageActive(false);
    getActivity().getWindow().addFlags(128);
    mStageSixUserBlur.setVisibility(View.GONE);
    viewHelpers.getMatchProcessView().showStageTwo(user);
    // Shows the user's own name and gender icon on the stage six views while the search runs.
    mStageSixUserName.setText(user.getAvailableName());
    mStageSixUserGender.setImageResource(user.getGenderIconSelected());
    mStageSixBackgroundView.setVisibility(View.GONE);
    mStageSixFilter.setVisibility(View.GONE);
  }

  @Override
  public void onSelectMaleNoMoney() {
    logger.debug("onSelectMaleNoMoney");
    dialogManager.getFilterTopDialog().onBoyToggled(false);
  }

  @Override
  public void onRequestCamera() {
    presenter.startPreview();
  }

  @Override
  public void onGetMatchDataFailed(OldUser user) {
    logger.debug("onGetMatchDataFailed");
    hideLoadingDialog();
    // Returns the page to the Start screen with the start button enabled.
    clearMatchState();
    getDiscoverOneFragment().setPageActive(true);
    showStartToast(true, user);
  }

  @Override
  public void showMatchProcess(boolean withoutGem) {
    // Does nothing when no beauty options are loaded. The console's close callback restores the
    // Start screen when withoutGem is true, or the match user views when it is false. The 106 dp
    // width checked below is the width showMinVideoView gives the own camera's frame, so it
    // detects that the own camera is in the small window.
    List items = BeautyOptionManager.getInstance().getOptions();
    if (items != null && items.size() > 0) {
      viewHelpers.getVideoFilterConsoleView().show(items, withoutGem, () -> {
        if (withoutGem) {
          viewHelpers.getStageOneView().show();
          viewHelpers.getStageOneToolView().show();
        } else {
          mMatchProcessUserView.setVisibility(View.VISIBLE);
          viewHelpers.getMatchUserViewHolla().setRootVisibility(View.VISIBLE);
        }
      });
      // The views restored by the callback are hidden while the console is open.
      viewHelpers.getStageOneView().hide();
      viewHelpers.getStageOneToolView().hide();
      mMatchProcessUserView.setVisibility(View.GONE);
      viewHelpers.getMatchUserViewHolla().setRootVisibility(View.GONE);
      // Bring the own camera back to full screen while the filter console is open.
      if (myVideoView.getParent() != null && ((ViewGroup) myVideoView.getParent()).getLayoutParams().width == SizeUtils.dp2px(106.0F)) {
        presenter.switchVideo();
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    logger.debug("onViewCreated");
    getDiscoverHelper().setCallback(videoChatListener);
    // A popup left from an earlier view is released before a new one is made.
    if (keyboardPopup != null) {
      keyboardPopup.release();
    }
    keyboardPopup = new KeyboardAwarePopup(getDiscoverHelper());
    // Posted so the popup is shown after the root view is attached to a window.
    rootView.post(new Runnable() {
      @Override
      public void run() {
        DiscoverMainFragmentHolla.this.keyboardPopup.showPopup();
      }
    });
    // The Lottie reaction animations load their images from the "images/" assets folder.
    mReactionJoyAnimView.setImageAssetsFolder("images/");
    mReactionClamAnimView.setImageAssetsFolder("images/");
    mReactionHeartAnimView.setImageAssetsFolder("images/");
    mReactionFistSendAnimView.setImageAssetsFolder("images/");
    mReactionFistReceiveAnimView.setImageAssetsFolder("images/");
    initViews();
  }

  @Override
  public void onGetMatchDataWithMatchSuccess(OldUser user, OnlineOption option) {
    logger.debug("onGetMatchDataWithMatchSuccess currentUser={}", user);
    viewHelpers.getStageOneToolView().show();
    updateMatchOptions(option, user);
    // The coin count is set again after the presenter refreshes the match view.
    presenter.refreshMatchView();
    viewHelpers.getStageOneToolView().setMoney(user.getMoney());
  }

  @Override
  public void onMatchCancelled(OldUser user, OnlineOption option) {
    // The waiting stage is hidden, then the page leaves the match as ended and not skipped.
    viewHelpers.getMatchProcessView().hideWaitingStage();
    onMeLeave(user, option, false, true, null);
  }

  @Override
  public void onMatchOptionChanged(OnlineOption option, OldUser user) {
    if (user != null && !getDiscoverOneFragment().getDiscoverFragment().isVideoTabSelected()) {
    }
  }

  @Override
  public void onReceiveLikeMatched(boolean b) {
    logger.debug("onReceiveLikeMatched");
    if (viewHelpers == null) {
      return;
    }
    viewHelpers.getMatchUserViewHolla().onMutualLikeRequested();
  }

  @Override
  public void onMatchAccepted(OldMatch match, OldUser user, boolean withoutGem) {
    logger.debug("onMatchAccepted");
    // The match process view switches to the matched user.
    viewHelpers.getMatchProcessView().showMatchedUser();
  }

  private void showStartToast(boolean show, OldUser user) {
    // true shows the Start screen with its start button enabled and the middle toast pulsing;
    // false hides all of them and disables the button.
    if (show) {
      viewHelpers.getStageOneView().show();
    } else {
      viewHelpers.getStageOneView().hide();
    }
    viewHelpers.getStageOneView().setStartMatchClickable(show);
    if (show) {
      mStartMiddleToast.setVisibility(View.VISIBLE);
      mStartMiddleToastText.setVisibility(View.VISIBLE);
      AnimationHelper.pulse(mStartMiddleToastText);
    } else {
      mStartMiddleToast.setVisibility(View.GONE);
      mStartMiddleToastText.setVisibility(View.GONE);
    }
  }

  @Override
  public void onMatchUserLeave(OldUser user, OnlineOption option, boolean byReport, boolean skipped,
                               AppConfigInformation appConfigInformation) {
    logger.debug("onMatchUserLeave");
    viewHelpers.getMatchProcessView().showLeave(byReport);
    // A skipped leave is passed as skipped and not ended; any other leave as ended.
    onMeLeave(user, option, skipped, !skipped, appConfigInformation);
  }

  @Override
  public void onGetMatchDataSuccess(OldUser user, OnlineOption option) {
    logger.debug("onGetMatchDataSuccess currentUser={}", user);
    // The options and Start screen are shown only while the video tab is selected and every
    // permission is granted.
    if (isVideoPermitted() && getDiscoverHelper().hasAllPermissions()) {
      updateMatchOptions(option, user);
      viewHelpers.getStageOneToolView().show();
      showStartToast(true, user);
      viewHelpers.getStageOneToolView().setMoney(user.getMoney());
    }
  }

  @Override
  public void setIdolIcon(AppConfigInformation info) {
    // Gives the tool view the idol icon URL from the config.
    viewHelpers.getStageOneToolView().setIdolUrl(info.getIdolIconUrl());
  }

  @Override
  public void showDailyTask(DailyTask task) {
    // The daily task is set on the dialog before it is shown.
    RowdaysDailyTaskDialog dailyDialog = dialogManager.getRowdaysDailyTaskDialog();
    dailyDialog.setDailyTask(task);
    dailyDialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onVideoCallRequested(CombinedConversationWrapper combinedConversationWrapper, String conversationId, String channelId, String channelToken) {
    // Despite its name, this opens the voice call receive view.
    getDiscoverOneFragment().showVoiceCallReceive(combinedConversationWrapper, conversationId, channelId, channelToken);
  }

  @Override
  public void onGetMatchDataWithMatchFailed(OldUser user) {
    logger.debug("onGetMatchDataWithMatchFailed");
    hideLoadingDialog();
    clearMatchState();
    getDiscoverOneFragment().setPageActive(true);
    showStartToast(true, user);
  }

  @Override
  public void onVideoCallAccepted(CombinedConversationWrapper information, String conversationId, String myToken, String channelToken, boolean autoAccept) {
    // The voice call view is dismissed before the voice answer screen opens.
    getDiscoverOneFragment().dismissVoiceCallView();
    IntentNavigator.openVoiceAnswer(getActivity(), information, conversationId, myToken, autoAccept, channelToken);
  }

  @Override
  public void updateOptions(OnlineOption option, OldUser user) {
    updateMatchOptions(option, user);
  }

  @Override
  public void onRecommendUpdate(AppVersionInformation.VersionUpdate updateInfo) {
    logger.debug("onRecommendUpdate");
    // The help dialog is the recommended-update dialog; its text comes from the update info.
    RecommendUpdateDialog dialog = dialogManager.getHelpDialog();
    dialog.setDisplayInfos(updateInfo.getDisplayInfos());
    dialog.setDescription(updateInfo.getDescription());
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onOpenCameraSuccess(OldUser user, boolean inMatch, boolean isPaused, boolean isBackground) {
    logger.debug("onOpenCamera Success {}", user);
    if (myVideoView == null) {
      // The surface is created once and reused. Frames go to the presenter through
      // CameraFrameCallback, and it starts below other surfaces.
      myVideoView = new CameraSurfaceView(hostView);
      myVideoView.setListener(new CameraFrameCallback(presenter));
      myVideoView.enableCameraPreview(true);
      myVideoView.setZOrderOnTop(false);
      myVideoView.setZOrderMediaOverlay(false);
    }
    // In a match, isSwitched true puts the own camera in the small frame; false puts it full
    // screen and raises it above other surfaces. Outside a match the preview is laid out only when
    // the page is neither paused nor in the background, clearing both remote frames first.
    if (inMatch) {
      if (isSwitched) {
        showMinVideoView(myVideoView);
      } else {
        showFullVideoView(myVideoView);
        myVideoView.setZOrderOnTop(true);
        myVideoView.setZOrderMediaOverlay(true);
      }
    } else if (!isPaused && !isBackground) {
      hideMinVideoLayout();
      hideFullVideoLayout();
      showFullVideoView(myVideoView);
      myVideoView.setZOrderOnTop(true);
      myVideoView.setZOrderMediaOverlay(true);
    }
  }

  private void showFullVideoView(View view) {
    // The own camera stays in mySelfLayout, attached there if it has no parent, and is resized to
    // the screen size with no margin; any other view replaces the contents of fullLayout. A null
    // view is ignored.
    if (view == null) {
      return;
    }
    logger.debug("showFullVideoView1 :{}", view);
    GLSurfaceView videoView = myVideoView;
    if (videoView != null && view == videoView) {
      if (videoView.getParent() == null) {
        logger.debug("showFullVideoView1  mMyVideoView.getParent() == null:{}   ", view);
        addChildView(mySelfLayout, view);
      }
      resizeMyVideoView(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight(), 0);
    } else {
      addChildView(fullLayout, view);
    }
  }

  private void showMinVideoView(View view) {
    // The own camera is resized to 106 x 160 dp with 12 dp margins inside mySelfLayout; any other
    // view replaces the contents of minLayout.
    logger.debug("showminVideoView1 :{}", view);
    if (view == null) {
      return;
    }
    GLSurfaceView videoView = myVideoView;
    if (videoView != null && view == videoView) {
      if (videoView.getParent() == null) {
        addChildView(mySelfLayout, view);
      }
      resizeMyVideoView(SizeUtils.dp2px(106.0F), SizeUtils.dp2px(160.0F), 12);
    } else {
      logger.debug("showminVideoView1 else");
      addChildView(minLayout, view);
    }
  }

  @Override
  public void onVoiceLevelUpdated(int level) {
    updateVoiceBar(level);
  }

  @Override
  public void bindMatchUser(OldMatch match) {
    // The received-match fragment is hidden and the keyboard listener attached before the voice
    // match view is filled.
    matchHelper.getMatchReceivedFragment().onPageHide();
    keyboardPopup.setKeyboardListener(keyboardListener);
    viewHelpers.getVoiceMatchUserView().showMatch(match, true, presenter.getOldUser());
    OtherUserWrapper otherUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
    // The name ends with a comma so it reads "name, age" next to the age view; the age is turned
    // into text and gets the gender icon on its right.
    mName.setText(otherUserWrapper.getAvailableName() + ",");
    mName.setVisibility(View.VISIBLE);
    mAge.setText("" + otherUserWrapper.getAge());
    mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, otherUserWrapper.getGenderIconSelected(), 0);
    // The extra icon shows only when the other user's gender option is exactly "L".
    mLgbtq.setVisibility("L".equals(otherUserWrapper.getOldMatchUser().getGenderOption()) ? View.VISIBLE : View.GONE);
    mCountryFlag.setImageResource(otherUserWrapper.getCountryFlag(CCApplication.getInstance()));
    // The leading space separates the country name from the flag.
    mCountryDes.setText(" " + otherUserWrapper.getCountry());
  }

  @Override
  public void onMatchStartFinished(OldUser user, AppConfigInformation appConfigInformation, OnlineOption option,
                                   VipStatusInfo vipStatusInfo, boolean withoutGem) {
    logger.debug("onMatchStartFinished currentUser={} appConfigInformation={}", user, appConfigInformation);
    onMatchStartSuccess(user, appConfigInformation, option, vipStatusInfo, withoutGem);
  }

  @Override
  public void onMatchReceived(OldMatch match, OldUser user, boolean autoAccept, VipStatusInfo vipStatusInfo, RemoteConfig riskConfig) {
    logger.debug("onMatchReceived receive match autoAccept:{}", autoAccept);
    // The Start screen and exit button go away, the tool view hides and the match user view shows
    // while the match is offered.
    showStartToast(false, user);
    showMatchExit(false, true);
    viewHelpers.getStageOneToolView().hide();
    viewHelpers.getMatchUserViewHolla().setRootVisibility(View.VISIBLE);
    viewHelpers.getMatchProcessView().showMatch(match, user, riskConfig);
  }

  @Override
  public void onMatchStopped(boolean deviceUninited, boolean show, OnlineOption option, OldUser user, AppConfigInformation appConfigInformation, AppNearbyOptionInformation informationNearby) {
    logger.debug("onMatchStopped");
    // The show flag picks whether the exit button fades out or hides at once.
    reset(show, user, option);
    updateMatchOptions(option, user);
  }

  @Override
  public void onVideoChatStart(OldMatch match, SurfaceView remoteView, OldUser currentUser,
                               boolean professional, List<MatchTag> tagList, AppConfigInformation appConfigInformation) {
    logger.debug("onVideoChatStart mIsTextMode:{}");
    // Keyboard height changes reach the presenter while the chat is on.
    keyboardPopup.setKeyboardListener(keyboardListener);
    // The remote view goes full size and the own camera into the small window on top of it, so a
    // swap made before (isSwitched) is undone.
    isSwitched = false;
    showFullVideoView(remoteView);
    // The own camera is raised above the remote surface so the small window stays visible.
    myVideoView.setZOrderOnTop(true);
    myVideoView.setZOrderMediaOverlay(true);
    showMinVideoView(myVideoView);
    // Without professional mode only the two video frames are set up.
    if (!professional) {
      return;
    }
    viewHelpers.getMatchProcessView().onVideoStart();
    viewHelpers.getStageOneToolView().hide();
    mStageSixTouchView.setVisibility(View.VISIBLE);
    mStageSixUserBlur.setVisibility(View.VISIBLE);
    mStageSixFilter.setVisibility(View.VISIBLE);
    AnimationHelper.getInstance().showHiddenViews(300L, 0, new View[]{mMatchProcessUserView});
    OtherUserWrapper otherUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
    // The other user's mini avatar loads with no animation, centre-cropped, with a placeholder
    // shape until it arrives.
    com.bumptech.glide.DrawableRequestBuilder avatarRequest = com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(otherUserWrapper.getMiniAvatar());
    avatarRequest.dontAnimate();
    avatarRequest.centerCrop();
    avatarRequest.placeholder(R.drawable.shape_default_avatar_bg);
    avatarRequest.into(mStageSixUserAvatar);
    // All three match user views are bound to the same match and current user.
    viewHelpers.getMatchUserViewHolla().showNewMatch(match, currentUser);
    viewHelpers.getVideoOppositeInfoView().bindMatch(match, currentUser);
    viewHelpers.getMatchUserView().bindMatch(match, currentUser);
  }

  @Override
  public void onMeLeave(OldUser user, OnlineOption option, boolean skipped, boolean ended, AppConfigInformation appConfigInformation) {
    logger.debug("onMeLeave :{}", option);
    // Returns to the Start screen: remote frames are cleared and the own camera goes back full
    // screen, the chat input is emptied and hidden, and the overlay, reaction and stage six views
    // are hidden.
    viewHelpers.getStageOneToolView().show();
    dialogManager.getReportMatchUserDialog().dismissInternal();
    hideMinVideoLayout();
    hideFullVideoLayout();
    showFullVideoView(myVideoView);
    mInputLayout.setVisibility(View.GONE);
    // Keyboard height stops reaching the presenter once the match is left.
    keyboardPopup.setKeyboardListener(null);
    mEditChatMessage.setText("");
    viewHelpers.getMatchUserViewHolla().reset();
    viewHelpers.getVideoFilterConsoleView().hide();
    viewHelpers.getVideoOppositeInfoView().hide();
    viewHelpers.getMatchUserView().hideView();
    viewHelpers.getFilterView().hide();
    mTouchableView.setVisibility(View.GONE);
    mStageSixTouchView.setVisibility(View.GONE);
    mStageSixBackgroundView.setVisibility(View.GONE);
    mStageSixUserBlur.setVisibility(View.GONE);
    showMatchExit(true, true);
    getDiscoverOneFragment().onFragmentReset();
    // Swipe to skip is turned off until onEnableSkipVideoChat turns it on again.
    getDiscoverOneFragment().setSwipeEnabled(false);
    updateMatchOptions(option, user);
    // Undoes the keep-screen-on flag added when the match started.
    getActivity().getWindow().clearFlags(128);
    mReactionJoyAnimView.setVisibility(View.GONE);
    mReactionClamAnimView.setVisibility(View.GONE);
    mReactionHeartAnimView.setVisibility(View.GONE);
    mReactionFistSendAnimView.setVisibility(View.GONE);
    mReactionFistReceiveAnimView.setVisibility(View.GONE);
    mStageSixFilter.setVisibility(View.GONE);
    AnimationHelper.getInstance().hideVisibleViews(0L, 0, mMatchProcessUserView);
  }

  /** The match ended with no next one: the room is left and the page goes back to its Start screen. */
  @Override
  public void showSkipped(OldUser user, OnlineOption option, String matchToken, boolean isRoomOpen,
                          AppConfigInformation appConfigInformation) {
    onMeLeave(user, option, true, isRoomOpen, appConfigInformation);
    // reset with false hides the exit button at once instead of fading it out.
    reset(false, user, option);
  }

  @Override
  public void onOptionsLoaded(OldUser user, OnlineOption option, AppConfigInformation info, boolean showFilter) {
    logger.debug("onEditVideoMatchOption");
    MatchNewFilterTopDialog dialog = dialogManager.getFilterTopDialog();
    // The filter dialog is filled with the user, option, config and presenter before it shows.
    dialog.setup(user, option, info, presenter);
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onOptionPrepared(OnlineOption option) {
    // The prepared option is applied for the presenter's current user.
    presenter.setOnlineOption(option, presenter.getOldUser(), false);
  }

  @Override
  public void showRebuy(RebuyMatchGem gem, AppConfigInformation information, OldUser user) {
    DiscoverRebuyDialog dialog = dialogManager.getRebuyDialog();
    // The dialog is filled before it shows.
    dialog.setRebuyMatch(gem, information, user);
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onSwitchRoom(DailyTask dailyTask) {
    dialogManager.getRowdaysDailyTaskDialog().bindTask(dailyTask);
  }

  @Override
  public void saveVideoMatchOptionSucceed(OnlineOption option, OldUser user, boolean isMale) {
    logger.debug("onSaveVideoMatchOptionSucceed");
    // The filter dialog closes and the tool view shows the saved gender option and coin count.
    dialogManager.getFilterTopDialog().dismissInternal();
    viewHelpers.getStageOneToolView().setGenderOption(option);
    viewHelpers.getStageOneToolView().setMoney(user.getMoney());
  }

  @Override
  public void onReceiveTextMessage(String message, String translation, boolean isVoice) {
    logger.debug("onReceiveTextMessage");
    // Voice matches show the message in the voice match view; video matches in the video match
    // user view.
    if (isVoice) {
      viewHelpers.getVoiceMatchUserView().addChatMessage(message, translation);
    } else {
      viewHelpers.getMatchUserViewHolla().sendMessage(message, translation);
    }
  }

  @Override
  public void onSendTextMessage(String message, boolean isVoice) {
    logger.debug("onSendTextMessage");
    if (isVoice) {
      viewHelpers.getVoiceMatchUserView().sendTextMessage(message);
    } else {
      viewHelpers.getMatchUserViewHolla().sendTextMessage(message);
    }
  }

  @Override
  public void onReceivedVideoCall(CombinedConversationWrapper combinedConversationWrapper, String conversationId, String channelId, String channelToken) {
    logger.debug("onReceivedVideoCall");
    // The call is shown by the enclosing discover fragment.
    getDiscoverOneFragment().showVideoCallReceive(combinedConversationWrapper, conversationId, channelId, channelToken);
  }

  @Override
  public void onAcceptedVideoCall(CombinedConversationWrapper conversationWrapper, String conversationId, String roomPrefix, String channelToken, boolean notify) {
    logger.debug("onAcceptedVideoCall auto accept :{}", notify);
    // The incoming call view is dismissed before the video answer screen opens.
    getDiscoverOneFragment().dismissVideoCallView();
    IntentNavigator.openVideoAnswer(getActivity(), conversationWrapper, conversationId, roomPrefix, notify, channelToken);
  }

  @Override
  public void showPayToUnban(GetCoinProductsResponse productsResponse) {
    PayToUnbanView view = viewHelpers.getPayToUnbanView();
    // Products are loaded into the panel before it shows.
    view.loadProduct(productsResponse);
    view.show();
  }

  @Override
  public void onRefreshBanView(AppConfigInformation appConfig, OldUser user) {
    logger.debug("onRefreshBanView current user ban type:{}  isBanned:{}", user.getBannedType(), user.isBanned());
    // Without every permission nothing changes, including the preference.
    if (!getDiscoverHelper().hasAllPermissions()) {
      return;
    }
    dialogManager.getFilterTopDialog().dismissInternal();
    viewHelpers.getStageOneView().setBanned(user.isBanned());
    // The ban flag is passed through as is to the gender clickability.
    viewHelpers.getStageOneToolView().setGenderClickable(user.isBanned());
    if (user.isBanned()) {
      // A banned user gets a purchase check; an unbanned one has IS_SHOWN_BAN_DIALOG reset to
      // false.
      presenter.onPurchaseCheck();
    } else {
      PreferenceHelper.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
    }
  }

  @Override
  public void onGiftReceived(boolean isMe, OldMatch match, OldUser currentUser) {
    // Only a gift sent by this user shows the unlocked-background text, formatted with the matched
    // user's name; otherwise the view is hidden.
    if (isMe) {
      mEnterBackgroundDes.setText(ResourceUtils.formatString(R.string.enter_back_unlocked_des,
          new Object[]{match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()}));
      mStageSixBackgroundView.setVisibility(View.VISIBLE);
    } else {
      mStageSixBackgroundView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onMatchRefreshed(OldMatch match, OldUser user, boolean refreshed) {
    if (viewHelpers != null && matchHelper == null) {
    }
  }

  @Override
  public void onAppearReaction(boolean isMe, String type) {
    logger.debug("onAppearReaction byMe:{}, reaction:{}", isMe, type);

    // Each case plays one animation and hides the others, so at most one reaction shows at a time.
    // Fist picks its send or receive view by isMe; the others use one view either way. An unknown
    // type changes nothing.
    switch (type) {
      case "fist":
        if (isMe) {
          playReactionAnim(mReactionFistSendAnimView);
          mReactionFistReceiveAnimView.setVisibility(View.GONE);
        } else {
          playReactionAnim(mReactionFistReceiveAnimView);
          mReactionFistSendAnimView.setVisibility(View.GONE);
        }
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        break;
      case "heart":
        playReactionAnim(mReactionHeartAnimView);
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        break;
      case "clap":
        playReactionAnim(mReactionClamAnimView);
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        break;
      case "joy":
        playReactionAnim(mReactionJoyAnimView);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onMatchStateReset(boolean showToast, OldUser user) {
    // The switch bar is shown again, and the Start toast only when asked.
    getDiscoverOneFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
    if (showToast) {
      showStartToast(true, user);
    }
  }

  @Override
  public void onForceUpdate(AppVersionInformation.VersionUpdate updateInfo) {
    logger.debug("onForceUpdate");
    ForceUpdateDialog dialog = dialogManager.getProfileDialog();
    dialog.setDisplayInfos(updateInfo.getDisplayInfos());
    dialog.setDescription(updateInfo.getDescription());
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onNoticeInfoChanged(AppNoticeInformation information) {
    logger.debug("onNoticeInfoChanged");
    // A notice waits while a forced-update (profile) or recommended-update (help) dialog has been
    // requested, so the two never stack.
    if (!dialogManager.getProfileDialog().isShowRequested() && !dialogManager.getHelpDialog().isShowRequested()) {
      AppNotificationDialog dialog = dialogManager.getAppNotificationDialog();
      dialog.setMediaController(presenter);
      dialog.setNoticeInformation(information);
      dialog.showDialog(getChildFragmentManager());
    }
  }

  @Override
  public void onSwitchSmallAndFullVideo(SurfaceView remoteView, OldMatch currentMatch) {
    // Needs both surfaces; fast repeated taps are ignored.
    if (remoteView == null || myVideoView == null) {
      return;
    }
    if (ClickUtils.isFastClick()) {
      return;
    }
    logger.debug("onSwitchSmallAndFullVideo");
    // Whichever surface goes to the small frame is set on top. Example: with isSwitched false the
    // remote surface is raised and goes small while the own camera goes full; isSwitched then
    // becomes true, and the next call reverses both.
    myVideoView.setZOrderOnTop(isSwitched);
    myVideoView.setZOrderMediaOverlay(isSwitched);
    remoteView.setZOrderOnTop(!isSwitched);
    remoteView.setZOrderMediaOverlay(!isSwitched);
    if (isSwitched) {
      showFullVideoView(remoteView);
      showMinVideoView(myVideoView);
    } else {
      showFullVideoView(myVideoView);
      showMinVideoView(remoteView);
    }
    isSwitched = !isSwitched;
  }

  @Override
  public boolean isSavingState() {
    return this.isSavingState;
  }

  @Override
  public void setView(BaseLocationActivity host) {
    hostView = host;
  }

  public void reset(boolean animate, OldUser currentUser, OnlineOption option) {
    logger.debug("reset");
    // animate picks a fade-out of the exit button or an immediate hide.
    if (animate) {
      showMatchExit(false, true);
    } else {
      showMatchExit(false, false);
    }
    // The Start screen comes back with its start button enabled, both remote frames are cleared,
    // the own camera returns full screen and swiping is turned off.
    showStartToast(true, currentUser);
    hideFullVideoLayout();
    hideMinVideoLayout();
    viewHelpers.getStageOneToolView().show();
    minLayout.setVisibility(View.GONE);
    mStageSixBackgroundView.setVisibility(View.GONE);
    mStageSixTouchView.setVisibility(View.GONE);
    mStageSixUserBlur.setVisibility(View.GONE);
    showFullVideoView(myVideoView);
    viewHelpers.getMatchUserViewHolla().reset();
    viewHelpers.getVideoFilterConsoleView().hide();
    viewHelpers.getVideoOppositeInfoView().hide();
    viewHelpers.getMatchUserView().hideView();
    viewHelpers.getFilterView().hide();
    mInputLayout.setVisibility(View.GONE);
    keyboardPopup.setKeyboardListener(null);
    getDiscoverOneFragment().setSwipeEnabled(false);
    getDiscoverOneFragment().setPageActive(true);
    viewHelpers.getMatchProcessView().reset();
    mTouchableView.setVisibility(View.GONE);
    mStageSixFilter.setVisibility(View.GONE);
    AnimationHelper.getInstance().hideVisibleViews(0L, 0, mMatchProcessUserView);
  }

  private void addChildView(ViewGroup parent, View view) {
    // Nulls are ignored. The parent is made visible and emptied, and the view is detached from any
    // old parent before being added at index 0 to fill the parent, so each frame holds only this
    // view afterwards.
    if (parent != null && view != null) {
      View firstView = parent.getChildAt(0);
      logger.debug("addChildView  parent:{}  view:{} firstView:{}", parent, view, firstView);
      parent.setVisibility(View.VISIBLE);
      parent.removeAllViews();
      ViewUtils.removeFromParent(view);
      parent.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  private boolean resizeMyVideoView(int width, int height, int margin) {
    // The frame that holds the camera is resized, not the surface, so the surface must already
    // have a parent.
    ViewGroup parent = (ViewGroup) myVideoView.getParent();
    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
    // Returns false and leaves the layout alone when the size already matches.
    if (layoutParams.width == width && layoutParams.height == height) {
      return false;
    }
    boolean isRelative = layoutParams instanceof RelativeLayout.LayoutParams;
    // For a RelativeLayout parent the frame aligns to the end and right edges and gets the same
    // margin in dp on every side. Example: the small window is 106 x 160 dp with 12 dp margins;
    // full screen uses the screen size with 0 margins.
    if (isRelative) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
      params.addRule(RelativeLayout.ALIGN_PARENT_END);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
    if (isRelative) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
      float marginDp = margin;
      params.leftMargin = SizeUtils.dp2px(marginDp);
      params.topMargin = SizeUtils.dp2px(marginDp);
      params.rightMargin = SizeUtils.dp2px(marginDp);
      params.bottomMargin = SizeUtils.dp2px(marginDp);
    }
    layoutParams.width = width;
    layoutParams.height = height;
    parent.setLayoutParams(layoutParams);
    return true;
  }

  private void playReactionAnim(LottieAnimationView reactionAnimView) {
    reactionAnimView.setVisibility(View.VISIBLE);
    reactionAnimView.playAnimation();
    // Old listeners are removed first so each end callback is registered once, even after repeated
    // plays.
    reactionAnimView.removeAllAnimatorListeners();
    reactionAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // At the end the animation is cancelled and the view hidden.
        reactionAnimView.cancelAnimation();
        reactionAnimView.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void openStore(StoreTip tip, StoreChannel channel) {
    // Opens the store from this fragment.
    IntentNavigator.openStoreFromFragment(this, channel, tip, true);
  }

  @Override
  public void onGiftReceived(AppConfigInformation.Gift gift, boolean playAnimation) {
    logger.debug("onReceiveAddFriendRequest");
    if (viewHelpers == null) {
      return;
    }
    // Only a female supply user sees the gift, and only when no animation plays; the name comes
    // from the current match.
    if (presenter.getOldUser().isFemaleSupply() && !playAnimation) {
      viewHelpers.getCreditsChangeView().showGift(gift, presenter.getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getAvailableName());
    }
  }

  @Override
  public void onInputLayoutChanged(int height, boolean send) {
    // Does nothing before the views are bound or after onDestroy.
    if (mInputLayout == null || viewHelpers == null) {
      return;
    }
    if (height <= 0) {
      // A height of 0 right after a negative height that came while the keyboard was hidden is
      // ignored.
      if (height == 0 && keyboardHiddenFlag) {
        return;
      }
      // A height of 0 or less hides the input bar, the touch overlay and the chat box's
      // focusability, and empties the box.
      ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
      mInputLayout.setVisibility(View.GONE);
      mTouchableView.setVisibility(View.GONE);
      mTouchableView.setFocusableInTouchMode(false);
      mTouchableView.setOnTouchListener(null);
      mEditChatMessage.setText("");
      mEditChatMessage.setFocusableInTouchMode(false);
      mEditChatMessage.setFocusable(false);
      viewHelpers.getMatchUserViewHolla().setInputOffset(false, height);
    } else {
      // A positive height lifts the input bar by that many pixels and shows a touch overlay.
      ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
      mInputLayout.setVisibility(View.VISIBLE);
      mTouchableView.setVisibility(View.VISIBLE);
      mTouchableView.setFocusableInTouchMode(true);
      // The first touch on the overlay hides it and makes the chat box unfocusable; it returns
      // false so the touch is still passed on.
      mTouchableView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (mTouchableView == null) {
            return false;
          }
          mTouchableView.setVisibility(View.GONE);
          mTouchableView.setFocusableInTouchMode(false);
          mTouchableView.setOnTouchListener(null);
          mEditChatMessage.setFocusableInTouchMode(false);
          mEditChatMessage.setFocusable(false);
          return false;
        }
      });
      viewHelpers.getMatchUserViewHolla().setInputOffset(true, height);
    }

    // Amounts to !isKeyboardShown && height < 0. Example: height -1 with the keyboard not marked
    // shown sets it, so a following 0 is skipped; any positive height clears it.
    keyboardHiddenFlag = isKeyboardShown || (height >= 0) ? false : true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    logger.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
    // Only request code 111 is handled; -1 is Activity.RESULT_OK, so the presenter learns whether
    // the result was OK.
    if (requestCode == 111) {
      presenter.onSwitchChanged(resultCode == -1);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void onInputFocusRestore(boolean isShow, int height) {
    // Only when isShow is false is the input bar put back at zero margin and the chat box focused.
    if (!isShow) {
      ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
      mEditChatMessage.setFocusable(true);
      mEditChatMessage.setFocusableInTouchMode(true);
      mEditChatMessage.requestFocus();
    }
  }

  @Override
  public void showVoiceBar(int level) {
    // The level is set before the bar is made visible.
    mVoiceBar.setLevel(level);
    mVoiceBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showVoiceReport(OtherUserWrapper otherUserWrapper) {
    DiscoverVoiceReportDialog voiceReportDialog = dialogManager.getVoiceReportDialog();
    // The other user and the presenter are set on the dialog before it shows.
    voiceReportDialog.setOtherUser(otherUserWrapper);
    voiceReportDialog.setPlayer(presenter);
    voiceReportDialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onOptionRefreshed(OldUser user, OnlineOption option, boolean refreshed) {
    // Same as updateOptions; the refreshed flag is not used.
    updateMatchOptions(option, user);
  }

  private void showMatchExit(boolean show, boolean animate) {
    // By default the tool view's store mode follows the exit view.
    showMatchExit(show, animate, true);
  }

  private void showMatchExit(boolean show, boolean animate, boolean updateToolView) {
    // Before the views are bound there is nothing to change.
    if (mMatchExitView == null) {
      return;
    }
    // The tool view's store entry shows whenever this exit view is hidden, and the reverse.
    if (updateToolView) {
      viewHelpers.getStageOneToolView().setStoreMode(!show);
    }
    int visibleState = View.VISIBLE;
    // A shown exit view fades in through AnimationHelper, a hidden one fades out; without
    // animation visibility changes at once.
    if (show && animate) {
      mMatchExitView.setVisibility(View.VISIBLE);
      AnimationHelper.getInstance().showHiddenViews(0L, 0, new View[]{mMatchExitView});
      return;
    }
    if (!show && animate) {
      AnimationHelper.getInstance().fadeOut(mMatchExitView);
      return;
    }
    mMatchExitView.setVisibility(!show ? View.GONE : visibleState);
  }

  private void initViews() {
  }

  @Override
  public void clearMatchState() {
  }

  @Override
  public void onMatchViewRefresh() {
  }

  @Override
  public void onMatchViewReset() {
  }

  @Override
  public void onMatchConfigLoaded(AppConfigInformation configInformation, OldUser currentUser, OnlineOption option) {
  }

  @Override
  public void onMatchPrepared(OldMatch match, OldUser user) {
  }

  @Override
  public void onMatchOptionReady(OnlineOption option, OldUser user) {
  }

  @Override
  public void onDiscoverEvent(BaseView event) {
  }

  public boolean onTouchView(View touchedView) {
    return false;
  }

  @Override
  public void onMatchRoomRefreshed() {
  }

  /**
   * The punishment has ended: its waiting page is taken down.
   */
  @Override
  public void showPunishDialog() {
    matchHelper.getPunishLoadingFragment().removeFragment();
  }

  /**
   * Confirm on an update dialog: the app's store page opens. A forced update keeps its dialog up;
   * a recommended one closes.
   */
  @Override
  public void showMatchPopup(boolean forced) {
    IntentNavigator.openAppStorePage(hostView);
    if (!forced) {
      dialogManager.getHelpDialog().dismissInternal();
    }
  }

  @Override
  public void showMatchPopup() {
    // The no-argument form counts as a recommended update, so the help dialog is closed.
    showMatchPopup(false);
  }

  /**
   * A pushed call is shown here only while this page is visible and no voice call is on.
   */
  @Override
  public boolean checkVoiceCallState(boolean inVoiceCall) {
    return isViewVisible && !inVoiceCall;
  }

  /**
   * The report dialog has closed; the page lock lifted by onShowMatchReport is set again.
   */
  @Override
  public void notifyDismissed() {
    setPageLocked(true);
  }
}
