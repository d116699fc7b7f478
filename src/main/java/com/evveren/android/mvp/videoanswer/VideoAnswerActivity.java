/*
 * Runs the screen for answering a video call. onCreate reads the call extras, builds a
 * VideoAnswerPresenterImpl, calls startVideoCall and then init, and wires the chat list and the
 * incoming-call overlay. The presenter calls back through VideoAnswerView methods that switch
 * groups of views between ringing, ended and connected layouts. The local camera and remote video
 * surfaces are moved among fullLayout, miniLayout and mySelfLayout, and videosSwapped records
 * which one is full screen. Lifecycle events are forwarded to the presenter, which onDestroy
 * nulls, so later callbacks check for null.
 */
package com.evveren.android.mvp.videoanswer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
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

import com.blankj.utilcode.util.SizeUtils;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.discover.view.VideoCallReceiveView;
import com.evveren.android.mvp.discover.view.VideoFilterConsoleView;
import com.evveren.android.mvp.discover.view.VideoOppositeInfoView;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.makeup.BeautyOptionManager;
import com.evveren.android.view.CameraSurfaceView;
import com.evveren.android.widget.roomchat.ChatMessage;
import com.evveren.android.widget.roomchat.MessagesAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoAnswerActivity extends BaseLocationActivity implements VideoAnswerView,
    BaseLocationActivity.LocationCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(VideoAnswerActivity.class);

  TextView status;

  TextView desText;

  FrameLayout fullLayout;

  CircleImageView mAvatar;

  TextView mEnterBackgroundDes;

  FrameLayout miniLayout;

  View acceptBtn;

  FrameLayout mySelfLayout;

  View rejectBtn;

  View mRadarBackgroundView;
  View mLoadingBackground;
  View mAvatarView;
  View mStageSixUserView;
  View mWaveView;
  ImageView mCountryFlag;
  TextView mAge;
  TextView mName;
  TextView mCountry;
  LinearLayout mInputLayout;
  EditText mEditChatMessage;
  ImageButton mBtnChatMessage;
  RecyclerView mChatMessagesView;
  ImageView mGender;
  CircleImageView mCallUserAvatar;
  CircleImageView mSelfAvatar;
  View mSlideContent;
  View mToolContent;
  FrameLayout mVideoTemp;
  View mFilterView;

  View mExitView;

  View mLottieAnimationView;

  /**
   * False while the remote video is full screen and the camera is small; onMiniVideoViewClicked
   * toggles it and hangUp resets it.
   */
  private boolean videosSwapped;
  private SurfaceView remoteView;
  private CameraSurfaceView cameraView;
  private MessagesAdapter messagesAdapter;
  private VideoCallReceiveView callReceiveView;
  private KeyboardAwarePopup helper;
  /**
   * Set by onInputFocusChanged; keyboardListener reads it to decide whether a negative height
   * starts an input transition.
   */
  private boolean keyboardVisible;
  /**
   * When true, the next zero-height keyboard report is ignored so the input bar is not hidden
   * midway through a transition.
   */
  private boolean inputTransitioning;
  private VideoAnswerPresenter presenter;
  private VideoOppositeInfoView oppositeInfoView;

  /**
   * Within this class it is only cleared in onDestroy.
   */
  Handler handler = new Handler();
  /**
   * Set in reportUser from the conversation's relation user.
   */
  RelationUserWrapper relationUser;

  private VideoFilterConsoleView filterConsole;

  /**
   * Only registered in setupRemoteVideo, so the chat input follows the keyboard only after the
   * call connects.
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
      if (mInputLayout == null) {
        return;
      }
      // A positive height means the keyboard is open: the input bar is lifted above it by that
      // many pixels and shown.
      if (height > 0) {
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
        mInputLayout.setVisibility(View.VISIBLE);
      } else {
        if (height == 0 && inputTransitioning) {
          return;
        }
        // Closing path: the bar is hidden, the draft cleared and focus disabled, so the keyboard
        // cannot reopen until startChat makes the field focusable again.
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        mEditChatMessage.setFocusableInTouchMode(false);
        mEditChatMessage.setFocusable(false);
      }
      // The flag is recomputed on every report that gets this far, so it applies only to the next
      // report.
      if (!keyboardVisible && height < 0) {
        inputTransitioning = true;
      } else {
        inputTransitioning = false;
      }

      // Every path that does not return early also moves the chat list, keeping it above the input
      // bar.
      updateChatMargin(height);
    }
  };

  /**
   * The ViewStub is replaced by its content on the first inflate, so the console is built once and
   * cached.
   */
  private VideoFilterConsoleView getFilterConsole() {
    if (this.filterConsole == null) {
      filterConsole = new VideoFilterConsoleView(((ViewStub) findViewById(R.id.vstub_video_filter)).inflate());
    }
    return filterConsole;
  }

  /**
   * Shared end-of-call layout used by loadUserInfo, checkNetwork, loadConversationState and
   * sendChatMessage(String); status and desText stay visible so the caller can set their text.
   */
  private void hideCallViews() {
    mRadarBackgroundView.setVisibility(View.GONE);
    status.setVisibility(View.VISIBLE);
    desText.setVisibility(View.VISIBLE);
    mStageSixUserView.setVisibility(View.GONE);
    rejectBtn.setVisibility(View.GONE);
    acceptBtn.setVisibility(View.GONE);
    mExitView.setVisibility(View.GONE);
    miniLayout.setVisibility(View.GONE);
    mToolContent.setVisibility(View.GONE);
    mEnterBackgroundDes.setVisibility(View.GONE);
    mLottieAnimationView.setVisibility(View.GONE);
    mFilterView.setVisibility(View.GONE);
  }

  /**
   * Returning false on empty text lets the IME handler report the action as unhandled. Text made
   * only of spaces is not empty here, unlike in onInputMessageChanged, which trims. The text goes
   * to presenter.showError.
   */
  private boolean sendChatMessage() {
    String message = mEditChatMessage.getText().toString();
    if (TextUtils.isEmpty(message)) {
      return false;
    }
    presenter.showError(message);
    mEditChatMessage.setText("");
    mEditChatMessage.clearFocus();
    return true;
  }

  /**
   * Connected layout: the call controls and caller avatar are hidden and both video containers are
   * shown.
   */
  private void showConnectedViews() {
    mExitView.setVisibility(View.VISIBLE);
    mFilterView.setVisibility(View.VISIBLE);
    mLoadingBackground.setVisibility(View.GONE);
    rejectBtn.setVisibility(View.GONE);
    acceptBtn.setVisibility(View.GONE);
    mAvatarView.setVisibility(View.INVISIBLE);
    status.setVisibility(View.GONE);
    desText.setVisibility(View.GONE);
    miniLayout.setVisibility(View.VISIBLE);
    fullLayout.setVisibility(View.VISIBLE);
    mToolContent.setVisibility(View.VISIBLE);
    mEnterBackgroundDes.setVisibility(View.GONE);
    mLottieAnimationView.setVisibility(View.GONE);
  }

  @Override
  public void hangUp() {
    // A new camera surface replaces the old one, with preview on and z-order reset; it is not
    // attached here, because showMiniVideoView and setFullVideoView attach it to mySelfLayout when
    // it has no parent.
    cameraView = new CameraSurfaceView(this);
    cameraView.enableCameraPreview(true);
    cameraView.setZOrderOnTop(false);
    cameraView.setZOrderMediaOverlay(false);
    rejectBtn.setVisibility(View.GONE);
    acceptBtn.setVisibility(View.GONE);
    desText.setText(R.string.call_disconnected_tips);
    stopMusic();
    this.videosSwapped = false;
  }

  /**
   * Ended state shows the rejected text with the avatar and radar background visible again.
   */
  @Override
  public void loadUserInfo() {
    LOGGER.debug("onRejected");
    hideCallViews();
    status.setText(R.string.is_rejected);
    mAvatarView.setVisibility(View.VISIBLE);
    mRadarBackgroundView.setVisibility(View.VISIBLE);
    stopMusic();
  }

  @Override
  public void joinChannel() {
    presenter.start();
  }

  @Override
  public void refreshAvatars() {
    // The camera surface is detached from its container before the activity finishes.
    if (cameraView != null) {
      ViewUtils.removeFromParent(cameraView);
    }
    finish();
  }

  /**
   * Example: with a 700 px keyboard the bottom margin is 700 px plus 60dp; with the keyboard
   * closed (0 or negative) it is a fixed 70dp.
   */
  public void updateChatMargin(int height) {
    boolean isOpen = height > 0;
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mChatMessagesView
        .getLayoutParams();
    lp.bottomMargin =
        isOpen ? (height + DensityUtils.dpToPx(60))
            : DensityUtils.dpToPx(70);
    mChatMessagesView.setLayoutParams(lp);
  }

  @Override
  public void queryCallStatus() {
    // Before onCreate builds the overlay there is nothing to hide.
    if (callReceiveView == null) {
      return;
    }

    callReceiveView.hide();
  }

  public void onAcceptBtnClicked() {
    // The presenter is only called once checkPermissions reports true.
    if (checkPermissions()) {
      presenter.showWaitingState();
    }
  }

  public void onAvatarClicked(View view) {
    getOppositeInfoView().showMatchUser();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    // onSaveInstanceState clears the bundle but still saves one, so any recreation lands here: the
    // screen closes and the welcome flow opens with the same extras instead of rebuilding the
    // call.
    if (savedInstanceState != null) {
      finish();
      IntentNavigator.openWelcomeAfterLogin(1, bundle);
    } else {
      setContentView(R.layout.activity_videoanswer);
      ButterKnife.bind(this);
      // In this branch the intent extras are read without a null check, so the starting intent
      // must carry them.
      CombinedConversationWrapper data = bundle.getParcelable("data");
      String token = bundle.getString("channel_key");
      String channelName = bundle.getString("channel_name");
      boolean isAutoAnswer = bundle.getBoolean("is_accepted");
      String path = bundle.getString("ACCEPT_PATH");
      presenter = new VideoAnswerPresenterImpl();
      // The activity serves as both of the last two arguments, and startVideoCall runs before
      // init.
      presenter.startVideoCall(data, token, channelName, isAutoAnswer, path, this, this);
      presenter.init();
      setCallback(this);
      playMusic();
      // The avatar top margin is 176/640 of the screen height, multiplied before dividing: a 1280
      // px screen gives 176 * 1280 / 640 = 352 px.
      int topMargin = 176 * com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 640;
      ViewUtils.setMargins(mAvatarView, 0, topMargin, 0,
          0);
      // The wave view sits 52dp (half of 104dp) further down than the avatar's top margin.
      topMargin += DensityUtils
          .dpToPx(104.0f) / 2;
      ViewUtils.setMargins(mWaveView, 0, 0, 0, topMargin);
      helper = new KeyboardAwarePopup(this);
      // Posted so the popup is shown after fullLayout is attached and laid out, not during
      // onCreate.
      fullLayout.post(new Runnable() {
        @Override
        public void run() {
          helper.showPopup();
        }
      });
      // A reversed vertical layout places item 0 at the bottom of the chat list.
      mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
      messagesAdapter = new MessagesAdapter();
      mChatMessagesView.setAdapter(messagesAdapter);

      // A second incoming call can appear over this screen: accepting it hides the overlay and
      // opens a new answer screen, and rejecting it passes the conversation to the presenter.
      callReceiveView = new VideoCallReceiveView(((ViewStub) findViewById(R.id.vstub_call_receive)).inflate());
      callReceiveView.setListener(new VideoCallReceiveView.ReceiveListener() {
        @Override
        public void onAccept(CombinedConversationWrapper conversation, String token,
            String channel,
            String path) {
          queryCallStatus();
          IntentNavigator.openVideoAnswer(VideoAnswerActivity.this, conversation, token, channel, false, path);
        }

        @Override
        public void onReject(CombinedConversationWrapper conversation, String token,
            String channel) {
          // After onDestroy the presenter is null and the rejection is dropped.
          if (presenter == null) {
            return;
          }
          presenter.updateConversation(conversation);
          queryCallStatus();
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter is destroyed and nulled first, so the null checks in other callbacks stop any
    // later calls into it.
    if (presenter != null) {
      presenter.destroy();
      presenter = null;
    }
    // A null token removes every pending callback and message on this handler.
    handler.removeCallbacksAndMessages(null);
    setCallback(null);
    stopMusic();
    if (helper != null) {
      helper.release();
    }
    super.onDestroy();
  }

  public boolean onEditImeOptionsClick(TextView view, int i, KeyEvent keyEvent) {
    // Sending happens on the IME send action or on an Enter key-down event (key code 66, action
    // 0); anything else is left to the default handling.
    if (i != EditorInfo.IME_ACTION_SEND && (keyEvent == null
        || keyEvent.getAction() != 0
        || keyEvent.getKeyCode() != 66)) {
      return false;
    }
    return sendChatMessage();
  }

  public void onExitBtnClicked() {
    if (checkPermissions()) {
      presenter.setVideoEnabled(true);
    }
  }

  public void onFilterClicked(View v) {
    // Repeated taps are dropped, and without beauty options the console is never opened.
    if (ClickUtils.isFastClick()) {
      return;
    }
    List options = BeautyOptionManager.getInstance().getOptions();
    if (options == null || options.size() <= 0) {
      return;
    }
    VideoFilterConsoleView filterConsole = getFilterConsole();
    mAvatar.setVisibility(View.GONE);
    mToolContent.setVisibility(View.GONE);
    // The avatar and tool bar are hidden while the console is open; the close callback shows them
    // again only if mExitView is still non-null.
    filterConsole.show(options, false, ()->{
          if (mExitView != null) {
            mAvatar.setVisibility(View.VISIBLE);
            mToolContent.setVisibility(View.VISIBLE);
          }
        }
    );
  }

  public void onInputFocusChanged(EditText editText, boolean shouldShow) {
    InputMethodManager imm = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // keyboardVisible is set whether or not the show or hide call succeeds; the result is only
    // logged.
    if (shouldShow) {
      boolean success = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
      keyboardVisible = true;
      LOGGER.debug("show keyboard {}", success);
    } else {
      boolean success = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      keyboardVisible = false;
      LOGGER.debug("hide keyboard {}", success);
    }
  }

  public void onInputMessageChanged() {
    String message = mEditChatMessage.getText().toString().trim();
    // Text made only of spaces counts as empty, so the send button stays disabled for it.
    if (TextUtils.isEmpty(message)) {
      mBtnChatMessage.setImageResource(R.drawable.icon_input_send_disabled);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.icon_input_send_enabled);
      mBtnChatMessage.setClickable(true);
    }
  }

  public void onMiniVideoViewClicked() {
    // Both surfaces must exist, which only holds after setupRemoteVideo has stored the remote
    // view.
    if (cameraView != null && remoteView != null) {
      // Example: with videosSwapped false (remote full), the camera loses top z-order and the
      // remote gains it, the camera becomes full and the remote mini, and the flag becomes true.
      cameraView.setZOrderOnTop(videosSwapped);
      cameraView.setZOrderMediaOverlay(videosSwapped);
      remoteView.setZOrderOnTop(!videosSwapped);
      remoteView.setZOrderMediaOverlay(!videosSwapped);

      if (videosSwapped) {
        setFullVideoView(remoteView);
        showMiniVideoView(cameraView);
      } else {
        setFullVideoView(cameraView);
        showMiniVideoView(remoteView);
      }

      videosSwapped ^= true;
    }
  }

  @Override
  public void onNeedLogin() {
    LOGGER.debug("onNeedLogin");
    // The presenter is closed before finishing, then the login screen opens with the task above it
    // cleared.
    presenter.close();
    finish();
    IntentNavigator.openLoginClearTop(this);
  }

  @Override
  protected void onPause() {
    if (cameraView != null) {
      cameraView.onPause();
    }
    if (presenter != null) {
      // Pausing the screen calls rejectCall on the presenter; onResume calls acceptCall.
      presenter.rejectCall();
    }
    super.onPause();
  }

  public void onRejectBtnClicked() {
    presenter.setSpeakerEnabled(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (cameraView != null) {
      cameraView.onResume();
    }
    if (presenter != null) {
      presenter.acceptCall();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The saved state is emptied, but the bundle still makes onCreate take its
    // finish-and-return-to-welcome path.
    outState.clear();
  }

  public void onSendMessageBtnClicked(View view) {
    // The button stays unclickable until onInputMessageChanged enables it for non-blank text.
    view.setClickable(false);
    sendChatMessage();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The presenter is null when onCreate took the restore path, so nothing is started.
    if (presenter == null) {
      return;
    }
    presenter.onStart();
    // The call channel is joined only once every permission is held; otherwise a permission check
    // is started instead.
    if (!hasAllPermissions()) {
      checkPermissions();
    } else {
      joinChannel();
    }
  }

  @Override
  protected void onStop() {
    if (presenter != null) {
      presenter.onStop();
    }
    super.onStop();
  }

  public void startChat(View v) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // Clears the input bar margin and makes the field focusable again, undoing the hide path of
    // keyboardListener.
    ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
    mEditChatMessage.setFocusable(true);
    mEditChatMessage.setFocusableInTouchMode(true);
    mEditChatMessage.requestFocus();
  }

  @Override
  public void onAgoraPermissionChanged() {

  }

  @Override
  public void onAudioDeniedForever() {

  }

  @Override
  public void onAudioRevoked() {

  }

  @Override
  public void onBackPressed() {

  }

  @Override
  public void onCameraDeniedForever() {

  }

  @Override
  public void onPermissionGranted() {
    // Granting permission closes this screen.
    finish();
  }

  @Override
  public void onCameraRevoked() {

  }

  @Override
  public void onLocationDenied() {

  }

  @Override
  public void onLocationDeniedForever() {

  }

  @Override
  public void onLocationGranted() {

  }

  /**
   * Inflated from its ViewStub on first use and cached, as with getFilterConsole.
   */
  public VideoOppositeInfoView getOppositeInfoView() {
    if (oppositeInfoView == null) {
      oppositeInfoView = new VideoOppositeInfoView(((ViewStub) findViewById(R.id.vstub_send_gift)).inflate());
    }
    return oppositeInfoView;
  }

  @Override
  public void checkNetwork() {
    LOGGER.debug("onNoAnswer");
    // Busy state reuses the end-of-call layout with the busy text.
    hideCallViews();
    status.setText(R.string.is_busy);
    stopMusic();
  }

  @Override
  public void reportUser(OldUser currentUser, CombinedConversationWrapper conversation) {
    // Nothing is loaded unless both the user and the conversation are given; relationUser keeps
    // its old value then.
    if (currentUser == null || conversation == null) {
      return;
    }
    this.relationUser = conversation.getRelationUser();
    // Both avatars are loaded with full disk caching, no animation and center crop, one into the
    // self avatar and one into the caller avatar.
    DrawableRequestBuilder selfRequest = Glide.with(CCApplication.getInstance()).load(currentUser.getMiniAvatar());
    selfRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
    selfRequest.dontAnimate();
    selfRequest.centerCrop();
    selfRequest.into(this.mSelfAvatar);
    DrawableRequestBuilder callerRequest = Glide.with(CCApplication.getInstance()).load(relationUser.getMiniAvatar());
    callerRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
    callerRequest.dontAnimate();
    callerRequest.centerCrop();
    callerRequest.into(mCallUserAvatar);
    status.setText("");
    desText.setText("");
  }

  @Override
  public void saveMatchedUser(OldUser user, CombinedConversationWrapper conversation) {
    LOGGER.debug("onWaiting");
    // Ringing state: the caller's name is shown and the accept and reject buttons appear.
    desText.setText(ResourceUtils
        .getFormattedString(R.string.calling_beg, conversation.getRelationUser().getAvailableName()));
    rejectBtn.setVisibility(View.VISIBLE);
    acceptBtn.setVisibility(View.VISIBLE);
  }

  @Override
  public void setupRemoteVideo(SurfaceView surfaceView, OldUser user, RelationUserWrapper relationUser) {
    LOGGER.debug("onConnected");

    // The remote user's details fill the connected header, and the same details go to the
    // opposite-info panel below.
    DrawableRequestBuilder avatarRequest = Glide.with(CCApplication.getInstance()).load(relationUser.getMiniAvatar());
    avatarRequest.dontAnimate();
    avatarRequest.centerCrop();
    avatarRequest.placeholder(R.drawable.default_portrait_man);
    avatarRequest.into(mAvatar);
    mName.setText(relationUser.getAvailableName());
    mAge.setText("," + relationUser.getAge());
    mGender.setImageResource(relationUser.getGenderIconSelected());
    mCountryFlag.setImageResource(relationUser.getCountryFlag(CCApplication.getInstance()));
    mCountry.setText(relationUser.getCountry());
    AnimationHelper.getInstance().showHiddenViews(300, 0, mStageSixUserView);
    showConnectedViews();
    this.remoteView = surfaceView;
    // After connecting, the remote video goes full screen and the camera goes into the small
    // frame.
    setFullVideoView(this.remoteView);
    showMiniVideoView(this.cameraView);
    if (this.cameraView != null) {
      // The camera surface is put on top so it draws over the full-screen remote surface.
      cameraView.setZOrderOnTop(true);
      cameraView.setZOrderMediaOverlay(true);
    }
    // Keyboard tracking is attached only now, so the chat input stays inert before the call
    // connects.
    helper.setKeyboardListener(keyboardListener);

    VideoOppositeInfoView info = getOppositeInfoView();
    info.setUserInfo(relationUser.getMiniAvatar(), relationUser.getAvailableName(),
        relationUser.getAge(), relationUser.getGenderIconSelected(),
        relationUser.getCountryFlag(CCApplication.getInstance()),
        relationUser.getCountry());
    mAvatar.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        LOGGER.debug("mAvatar onClick");
        getOppositeInfoView().showSavedInfo();
      }
    });
  }

  @Override
  public void loadConversationState() {
    LOGGER.debug("onCancelled");
    hideCallViews();
    status.setText(R.string.is_rejected);
    stopMusic();
  }

  private void showMiniVideoView(View view) {
    LOGGER.debug("setMiniVideoView :{}", view);
    // A null view, such as a camera surface that was never created, leaves the layout unchanged.
    if (view == null) {
      return;
    }
    // The camera surface never moves between containers: it lives in mySelfLayout, and only that
    // container is resized to 90x160dp with 12dp margins.
    if (cameraView != null && view == cameraView) {
      if (cameraView.getParent() == null) {
        attachView(mySelfLayout, view);
      }
      int width = SizeUtils.dp2px(90);
      int height = SizeUtils.dp2px(160);
      layoutCameraView(width, height, 12);
    } else {
      LOGGER.debug("showminVideoView1 else");
      // Any other view, in practice the remote surface, fills miniLayout.
      attachView(miniLayout, view);
    }
  }

  @Override
  public void stopPreview() {

  }

  @Override
  public void onPreviewReady() {

  }

  @Override
  public void enableAudio() {

  }

  @Override
  public void sendChatMessage(String des) {
    LOGGER.debug("onFinished");
    // Ends the call layout and turns off camera preview; the string argument is not used.
    hideCallViews();
    if (cameraView != null) {
      cameraView.enableCameraPreview(false);
    }
  }

  @Override
  public void replyInvitation(boolean isValidUser, CombinedConversationWrapper conversation) {
    // The invitation text and animation appear only when the user is valid and a conversation is
    // given; otherwise both are hidden.
    if (isValidUser && conversation != null) {
      mEnterBackgroundDes.setVisibility(View.VISIBLE);
      mEnterBackgroundDes.setText(ResourceUtils.getFormattedString(R.string.beg_enter_calling, conversation.getRelationUser().getAvailableName()));
      mLottieAnimationView.setVisibility(View.VISIBLE);
    } else {
      mEnterBackgroundDes.setVisibility(View.GONE);
      mLottieAnimationView.setVisibility(View.GONE);
    }
  }

  @Override
  public void joinCallChannel(CombinedConversationWrapper conversation, String token,
      String channel, String path) {
    // Calls that arrive before the overlay is built are dropped.
    if (callReceiveView == null) {
      return;
    }

    callReceiveView.showCall(conversation, token, channel, path);
    callReceiveView.show();
  }

  @Override
  public void sendGift(AppConfigInformation.Gift gift, boolean isValid, OldUser currentUser,
      CombinedConversationWrapper conversation) {
    currentUser.isFemaleSupply();
  }

  @Override
  public void subscribeStore(StoreTip tip, StoreChannel channel) {
    IntentNavigator.openStore(this, channel, tip, true);
  }

  @Override
  public void initConversation(CombinedConversationWrapper conversation, String miniAvatar,
      String nickName) {
    // The chat entry uses the relation user's avatar with the given avatar string and nickname.
    messagesAdapter
        .addMessage(new ChatMessage(conversation.getRelationUser().getMiniAvatar(), miniAvatar,
            nickName));
  }

  @Override
  public void sendGreeting(OldUser currentUser, String nickName) {
    messagesAdapter.addMessage(
        new ChatMessage(currentUser.getMiniAvatar(), nickName, null));
  }

  private void setFullVideoView(View view) {
    if (view == null) {
      return;
    }
    LOGGER.debug("setFullVideoView :{}", view);
    // A camera surface in full-screen mode keeps its container but resizes it to the whole screen
    // with no margin.
    if (cameraView != null && view == cameraView) {
      if (cameraView.getParent() == null) {
        attachView(mySelfLayout, view);
      }
      layoutCameraView(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight(), 0);
    } else {
      // Other views replace whatever fullLayout holds.
      attachView(fullLayout, view);
    }
  }

  private void attachView(ViewGroup group, View view) {
    if (group == null || view == null) {
      return;
    }
    // Each group holds at most one child; if the view is already that child, the group is only
    // made visible again.
    View oldView = group.getChildAt(0);
    group.setVisibility(View.VISIBLE);
    if (view == oldView) {
      return;
    }
    group.removeAllViews();
    // The view is detached from any previous parent first, because Android does not allow adding a
    // view that already has a parent.
    ViewUtils.removeFromParent(view);
    group.addView(view, 0,
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
  }

  /**
   * Resizes the camera's parent container, not the camera itself, and does nothing while the
   * camera is detached. Example: mini mode gives 90x160dp with 12dp margins, and full mode gives
   * the screen size with zero margins.
   */
  private void layoutCameraView(int width, int height, int spacing) {
    ViewParent parent = cameraView.getParent();
    if (parent == null) {
      return;
    }

    ViewGroup viewGroup = (ViewGroup) parent;
    ViewGroup.LayoutParams params = viewGroup.getLayoutParams();

    params.width = width;
    params.height = height;

    // Margins and left alignment are applied only when the container sits in a RelativeLayout;
    // otherwise just the size changes.
    if (params instanceof RelativeLayout.LayoutParams) {
      ((RelativeLayout.LayoutParams) params).leftMargin = SizeUtils.dp2px(spacing);
      ((RelativeLayout.LayoutParams) params).topMargin = SizeUtils.dp2px(spacing);
      ((RelativeLayout.LayoutParams) params).rightMargin = SizeUtils.dp2px(spacing);
      ((RelativeLayout.LayoutParams) params).bottomMargin = SizeUtils.dp2px(spacing);
      ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_START);
      ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    viewGroup.setLayoutParams(params);
  }
}
