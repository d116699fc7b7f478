/*
 * Runs a one-to-one video call screen: it binds its layout, gives the conversation from the launch
 * intent to a presenter, and renders whatever state the presenter pushes back through the view
 * callbacks. The local camera preview is created first in a holding frame; when the remote surface
 * arrives, the two videos are placed into full-screen and small containers and can be swapped by
 * tapping. A keyboard-height observer drives the chat input bar and the message list margins, and
 * typed text is passed to the presenter. Incoming calls appear in an inflated receive panel whose
 * accept and reject actions go to navigation or back to the presenter.
 */
package com.evveren.android.mvp.videocall;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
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
import com.evveren.android.mvp.discover.view.VideoCallReceiveView;
import com.evveren.android.mvp.discover.view.VideoFilterConsoleView;
import com.evveren.android.mvp.discover.view.VideoOppositeInfoView;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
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

import com.bumptech.glide.Glide;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoCallActivity extends BaseLocationActivity
    implements VideoCallView, BaseLocationActivity.LocationCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(VideoCallActivity.class);

  private CameraSurfaceView localCameraView;             // 本地视频
  private SurfaceView remoteSurfaceView;                 // 远端视频
  /**
   * True while the local camera fills the screen and the remote video is small; showUserAvatar
   * sets the opposite layout and resets this to false.
   */
  private boolean isMiniVideoLocal = false;
  private VideoFilterConsoleView filterConsoleView;
  /**
   * Created in onCreate and nulled in onDestroy; it stays null when onCreate takes the
   * restored-state exit, which is why several callbacks check it.
   */
  private VideoCallPresenter presenter;
  @BindView(R.id.mVideoMask) View mLoadingBackground;
  @BindView(R.id.mSlideContent) View mSlideContent;
  @BindView(R.id.mToolContent) View mToolContent;
  @BindView(R.id.mSelfAvatar) CircleImageView mSelfAvatar;
  @BindView(R.id.mCallUserAvatar) CircleImageView mCallUserAvatar;
  @BindView(R.id.desText) TextView desText;
  @BindView(R.id.status) TextView status;
  @BindView(R.id.video_close_view) View closeBtn;
  @BindView(R.id.miniLayout) FrameLayout miniLayout;
  @BindView(R.id.fullLayout) FrameLayout fullLayout;
  @BindView(R.id.mySelfLayout) FrameLayout mySelfLayout;
  @BindView(R.id.mStageSixUserView) View mStageSixUserView;
  @BindView(R.id.exit_view) View mExitView;
  @BindView(R.id.mFilterView) View mFilterView;
  @BindView(R.id.mVideoTemp) FrameLayout mVideoTemp;
  @BindView(R.id.mConnectLayer) View mConnectLayer;
  @BindView(R.id.mLottieAnimationView) View mLottieAnimationView;
  @BindView(R.id.connectingText) TextView mEnterBackgroundDes;
  @BindView(R.id.mAvatar) CircleImageView mAvatar;
  @BindView(R.id.mAvatarView) View mAvatarView;
  @BindView(R.id.mWaveView) View mWaveView;
  @BindView(R.id.mName) TextView mName;
  @BindView(R.id.mAge) TextView mAge;
  @BindView(R.id.mGender) ImageView mGender;
  @BindView(R.id.mCountryFlag) ImageView mCountryFlag;
  @BindView(R.id.mCountry) TextView mCountry;
  @BindView(R.id.mInputLayout) LinearLayout mInputLayout;
  @BindView(R.id.mEditChatMessage) EditText mEditChatMessage;
  @BindView(R.id.mBtnChatMessage) ImageButton mBtnChatMessage;
  @BindView(R.id.mChatMessagesView) RecyclerView mChatMessagesView;


  /**
   * Null until showRemoteUser stores it; showUserAvatar reads it without a check.
   */
  RelationUserWrapper relationUser;
  /**
   * A ViewStub can be inflated only once and then leaves the hierarchy, so the console is cached
   * here and a second findViewById is never made.
   */
  private VideoFilterConsoleView getFilterConsoleView() {
    if (filterConsoleView == null) {
      filterConsoleView = new VideoFilterConsoleView(((ViewStub) findViewById(R.id.view_filter_console_stub)).inflate());
    }
    return filterConsoleView;
  }

  private VideoOppositeInfoView oppositeInfoView;

  private MessagesAdapter messagesAdapter;
  private VideoCallReceiveView receiveView;
  private KeyboardAwarePopup softKeyboardObserver;
  /**
   * Set by onInputFocusChanged; the keyboard listener reads it to decide whether a negative height
   * report starts a hide.
   */
  private boolean isKeyboardShown;
  private boolean isKeyboardHiding;
  /**
   * Only used in onDestroy, where all its pending callbacks and messages are removed.
   */
  Handler handler = new Handler();

  /**
   * Attached to the observer only in showUserAvatar, so keyboard changes before the call connects
   * are not handled.
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
      if(mInputLayout == null)
        return;
      // A positive height lifts the input bar by setting its bottom margin to the keyboard height
      // in pixels.
      if(keyboardHeight > 0) {
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
        mInputLayout.setVisibility(View.VISIBLE);
      } else {
        // After a negative report with no keyboard shown, the next zero report is skipped
        // entirely, including the message-list margin update; e.g. reports -1 then 0 hide the bar
        // once.
        if(keyboardHeight == 0 && isKeyboardHiding) {
          return;
        }
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        mEditChatMessage.setFocusableInTouchMode(false);
        mEditChatMessage.setFocusable(false);
      }
      // Any non-negative height, or a shown keyboard, clears the hiding flag; only a negative
      // height while isKeyboardShown is false sets it.
      if(isKeyboardShown || keyboardHeight >= 0) {
        isKeyboardHiding = false;
      } else {
        isKeyboardHiding = true;
      }
      // The list margin always follows the latest height that was not skipped above.
      updateChatBottomMargin(keyboardHeight);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // onSaveInstanceState empties the bundle but it still arrives non-null, so any recreated
    // instance closes itself and restarts the welcome flow with code 2 and the original extras
    // instead of resuming the call.
    if(savedInstanceState != null) {
      finish();
      IntentNavigator.openWelcomeAfterLogin(2, extras);
      return;
    }
    setContentView(R.layout.activity_video_call);
    ButterKnife.bind(this);
    // Assumes the intent carries extras with a "data" parcelable; there is no null check.
    CombinedConversationWrapper conversationWrapper = extras.getParcelable("data");
    presenter = new VideoCallPresenterImpl();
    // startCall gets the conversation before init runs.
    presenter.startCall(conversationWrapper, this, this);
    presenter.init();
    // Registers this activity for the base class location callbacks; onDestroy clears it.
    setCallback(this);
    // Multiplying before dividing keeps integer precision, e.g. a 1920 px screen gives 1920 * 176
    // / 640 = 528 px.
    int topHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 176 / 640;
    ViewUtils.setMargins(mAvatarView,0,topHeight,0,0);
    // Half of 104 dp; at density 3 that is 312 / 2 = 156 px, so the wave view's bottom margin
    // becomes 156 + 528 = 684 px.
    int padding = DensityUtils.dpToPx(104) / 2;
    ViewUtils.setMargins(mWaveView,0,0,0,padding + topHeight);

    // keyboard observer
    softKeyboardObserver = new KeyboardAwarePopup(this);
    // Posted so the popup is shown after fullLayout's pending layout pass, once the activity
    // window is attached.
    fullLayout.post(new Runnable() {
      @Override
      public void run() {
        softKeyboardObserver.showPopup();
      }
    });
    // Reverse layout places adapter position 0 at the bottom of the list.
    mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
    messagesAdapter = new MessagesAdapter();
    mChatMessagesView.setAdapter(messagesAdapter);

    // Inflated eagerly, unlike the filter console and opposite-info stubs, because showCallInfo
    // and showConnected use it directly.
    receiveView = new VideoCallReceiveView(((ViewStub) findViewById(R.id.view_video_call_receive)).inflate());
    receiveView.setListener(new VideoCallReceiveView.ReceiveListener() {
      // Hides the receive panel first, then opens the answer screen with the call and peer ids and
      // the token.
      @Override public void onAccept(CombinedConversationWrapper conversation,
                                     String callId,
                                     String peerId,
                                     String token) {
        showConnected();
        IntentNavigator.openVideoAnswer(VideoCallActivity.this, conversation, callId, peerId, false, token);
      }

      @Override
      public void onReject(CombinedConversationWrapper conversation, String callId, String token) {
        // The presenter is nulled in onDestroy, so a late reject after destruction is ignored.
        if(presenter == null){
          return;
        }
        presenter.bindConversation(conversation);
        showConnected();
      }
    });
  }

  /**
   * No super call, so the back key never closes this screen; it leaves only through the finish
   * paths.
   */
  @Override public void onBackPressed() {
  }

  /**
   * Finishes the activity once the base class reports permissions granted.
   */
  @Override public void onPermissionGranted() {
    finish();
  }

  @Override public void enableAudio() {
  }

  @Override public void onPreviewReady() {
  }

  @Override public void onAudioDeniedForever() {
  }

  @Override public void onAudioRevoked() {
  }

  @Override public void onCameraDeniedForever() {
  }

  @Override public void onCameraRevoked() {
  }

  @Override public void onLocationGranted() {
  }

  @Override public void onLocationDeniedForever() {
  }

  @Override public void onLocationDenied() {
  }

  @Override public void onAgoraPermissionChanged() {
  }

  /**
   * presenter is null only when onCreate took the restored-state exit and already called finish.
   */
  @Override protected void onStart() {
    super.onStart();
    if(presenter == null) {
      return;
    }
    presenter.onStart();
    // Without all permissions it requests them and returns; joinChannel then runs on a later
    // onStart.
    if(!hasAllPermissions()) {
      checkPermissions();
      return;
    }

    joinChannel();
  }

  @Override protected void onStop() {
    if(presenter != null) {
      presenter.onStop();
    }
    super.onStop();
  }

  /**
   * Used by the terminal state callbacks; fullLayout and the status text stay visible so the
   * status message can be read.
   */
  private void hideAllViews() {
    miniLayout.setVisibility(View.GONE);
    closeBtn.setVisibility(View.GONE);
    mStageSixUserView.setVisibility(View.GONE);
    mExitView.setVisibility(View.GONE);
    mToolContent.setVisibility(View.GONE);
    mEnterBackgroundDes.setVisibility(View.GONE);
    mLottieAnimationView.setVisibility(View.GONE);
    mFilterView.setVisibility(View.GONE);
  }

  @Override public void showNetworkError() {
    mChatMessagesView.setVisibility(View.GONE);
  }

  /**
   * Hides the call controls and shows the cancelled status; the soft keyboard itself is not
   * touched.
   */
  @Override public void hideKeyboard() {
    LOGGER.debug("onCancelled");
    hideAllViews();
    status.setText(R.string.state_cancelled);
  }

  @Override public void hideCallUi() {
    LOGGER.debug("onRejected");
    hideAllViews();
    status.setText(R.string.state_cancelled);
  }

  /**
   * Hides the call controls and shows the no-answer status.
   */
  @Override public void showPermissionDenied() {
    LOGGER.debug("onNoAnswer");
    hideAllViews();
    status.setText(R.string.state_no_answer);
  }

  @Override public void showEnded() {
    finish();
  }

  /**
   * Assumes presenter is non-null; onStart checks it before calling here.
   */
  @Override public void joinChannel() {
    presenter.start();
  }

  /**
   * The message is only logged, not shown.
   */
  @Override public void showToast(String showMsg) {
    LOGGER.debug("onFinished text={}", showMsg);
    hideAllViews();
  }

  @Override public void showConnected() {
    if(receiveView == null) {
      return;
    }
    receiveView.hide();
  }

  @Override public void showConnecting() {

  }

  @Override public void showChatPanel() {

  }

  /**
   * relationUser must already be set by showRemoteUser, and localCameraView by showCallUser. The
   * remote video goes full screen and the local camera goes small. The local view is raised as a
   * media overlay so it draws above the remote surface.
   */
  @Override public void showUserAvatar(View view, OldUser self) {
    LOGGER.debug("onAccepted");
    mConnectLayer.setVisibility(View.GONE);
    // The peer avatar loads through the application context, so the request is not tied to this
    // activity's lifecycle.
    DrawableRequestBuilder b = Glide.with(CCApplication.getInstance()).load(relationUser.getMiniAvatar());
    b.dontAnimate();
    b.centerCrop();
    b.placeholder(R.drawable.icon_default_avatar_circle_115);
    b.into(mAvatar);
    mName.setText(relationUser.getAvailableName());
    mAge.setText("," + relationUser.getAge());
    mGender.setImageResource(relationUser.getGenderIconSelected());
    mCountryFlag.setImageResource(relationUser.getCountryFlag(CCApplication.getInstance()));
    mCountry.setText(relationUser.getCountry());
    showCallViews();
    remoteSurfaceView = (SurfaceView) view;
    setFullVideoView(remoteSurfaceView);
    setMiniVideoView(localCameraView);
    localCameraView.setZOrderMediaOverlay(true);
    closeBtn.setVisibility(View.GONE);
    // Reset so the first tap in onMiniVideoViewClicked puts the local camera full screen.
    isMiniVideoLocal = false;
    // The chat input starts reacting to the keyboard only from this point in the call.
    softKeyboardObserver.setKeyboardListener(keyboardListener);
    getOppositeInfoView().setUserInfo(relationUser.getMiniAvatar(), relationUser.getAvailableName(),relationUser.getAge(),
        relationUser.getGenderIconSelected(), relationUser.getCountryFlag(CCApplication.getInstance()), relationUser.getCountry());
    mAvatar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      LOGGER.debug("mAvatar onClick");
        getOppositeInfoView().showSavedInfo();
      }
    });
  }

  /**
   * Appends a chat row built from the peer's avatar and the two user ids.
   */
  @Override public void showCallStatus(CombinedConversationWrapper conversationWrapper, String localUserId, String peerUserId) {
    messagesAdapter.addMessage(new ChatMessage(conversationWrapper.getRelationUser().getMiniAvatar(), localUserId, peerUserId));
  }

  /**
   * Shows the connecting text with the peer's name and the animation only when the peer is in the
   * background and a conversation is given; otherwise both are hidden.
   */
  @Override public void setMicState(boolean peerInTheBackground,CombinedConversationWrapper callUserWrapper) {
      if(peerInTheBackground && callUserWrapper != null) {
          mEnterBackgroundDes.setVisibility(View.VISIBLE);
          mEnterBackgroundDes.setText(
              ResourceUtils.getString(R.string.video_call_connecting_des_format,
                  callUserWrapper.getRelationUser().getAvailableName()));
        mLottieAnimationView.setVisibility(View.VISIBLE);
      } else {
          mEnterBackgroundDes.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
      }
  }

  /**
   * Whichever view becomes small is set as the media overlay so it draws above the full-screen
   * one; e.g. from false, the remote gets the overlay, the local camera goes full screen and the
   * flag becomes true.
   */
  public void onMiniVideoViewClicked() {
    if(localCameraView != null && remoteSurfaceView != null) {
      localCameraView.setZOrderMediaOverlay(isMiniVideoLocal);
      remoteSurfaceView.setZOrderMediaOverlay(!isMiniVideoLocal);
      if(isMiniVideoLocal) {
        setFullVideoView(remoteSurfaceView);
        setMiniVideoView(localCameraView);
      } else {
        setFullVideoView(localCameraView);
        setMiniVideoView(remoteSurfaceView);
      }
      isMiniVideoLocal = !isMiniVideoLocal;
    }
  }

  /**
   * The local camera is sized to 90 x 160 dp with a 12 dp margin in its parent; any other view is
   * moved into miniLayout.
   */
  private void setMiniVideoView(View view) {
    LOGGER.debug("setMiniVideoView :{}", view);
    if(view == null) return;
    // After showCallUser the camera already sits in mVideoTemp, so it is attached to mySelfLayout
    // only if it has no parent.
    if(localCameraView != null && view == localCameraView) {
      if(localCameraView.getParent() == null) {
        setVideoInGroup(mySelfLayout, view);
      }
      layoutSelfVideo(SizeUtils.dp2px(90), SizeUtils.dp2px(160), 12);
    } else {
      LOGGER.debug("showminVideoView1 else");
      setVideoInGroup(miniLayout, view);
    }
  }
  private void setFullVideoView(View view) {
    if(view == null) return;
    LOGGER.debug("setFullVideoView :{}", view);
    if(localCameraView != null && view == localCameraView) {
      if(localCameraView.getParent() == null) {
        setVideoInGroup(mySelfLayout, view);
      }
      // Full screen means the parent takes the whole screen size in pixels with zero margins.
      layoutSelfVideo(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight(), 0);
    } else {
      setVideoInGroup(fullLayout, view);
    }
  }

  /**
   * Re-adding the current first child is skipped; otherwise the group is emptied and the view
   * detached from its old parent, since a view with a parent cannot be added elsewhere.
   */
  private void setVideoInGroup(ViewGroup group, View view) {
    if(group != null && view != null) {
      View childAt = group.getChildAt(0);
      group.setVisibility(View.VISIBLE);
      if(view == childAt) {
        return;
      }
      group.removeAllViews();
      ViewUtils.removeFromParent(view);
      // -1 is MATCH_PARENT for both width and height, so the video fills the group.
      group.addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
    }
  }

  /**
   * Needs localCameraView to have a parent, which both callers ensure first; the last argument is
   * in dp and converted to pixels here.
   */
  private void layoutSelfVideo(int width, int height, int pixels) {
    ViewGroup p = (ViewGroup) localCameraView.getParent();

    ViewGroup.LayoutParams params = p.getLayoutParams();
    params.width = width;
    params.height = height;
    // Margins and alignment apply only when the parent sits in a RelativeLayout; added alignment
    // rules stay set, which has no visible effect when the width equals the screen width.
    if(params instanceof RelativeLayout.LayoutParams) {
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
      lp.leftMargin = SizeUtils.dp2px(pixels);
      lp.topMargin = SizeUtils.dp2px(pixels);
      lp.rightMargin = SizeUtils.dp2px(pixels);
      lp.bottomMargin = SizeUtils.dp2px(pixels);

      lp.addRule(RelativeLayout.ALIGN_PARENT_END);
      lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
    p.setLayoutParams(params);
  }

  /**
   * A new camera view is built on each call; removeAllViews drops any earlier one from the holding
   * frame.
   */
  @Override public void showCallUser(OldUser selfUser, CombinedConversationWrapper callUser) {
    LOGGER.debug("onWaiting");
    localCameraView = new CameraSurfaceView(this);
    localCameraView.enableCameraPreview(true);
    // Starts with no z-order overlay; showUserAvatar raises it once the remote video is placed
    // behind it.
    localCameraView.setZOrderOnTop(false);
    localCameraView.setZOrderMediaOverlay(false);
    mVideoTemp.removeAllViews();
    ViewUtils.removeFromParent(localCameraView);
    mVideoTemp.addView(localCameraView, 0, new FrameLayout.LayoutParams(-1, -1));
  }

  /**
   * Both users are required. relationUser set here is read later by showUserAvatar.
   */
  @Override public void showRemoteUser(OldUser selfUser, CombinedConversationWrapper callUser) {
    // Either null user leaves relationUser and the waiting UI as they were.
    if(selfUser == null){
      return;
    }
    if(callUser == null){
      return;
    }
    relationUser = callUser.getRelationUser();
    DrawableRequestBuilder selfAvatarRequest = Glide.with(CCApplication.getInstance()).load(selfUser.getMiniAvatar());
    // ALL caches both the original image and the resized result on disk.
    selfAvatarRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
    selfAvatarRequest.dontAnimate();
    selfAvatarRequest.centerCrop();
    selfAvatarRequest.into(mSelfAvatar);

    DrawableRequestBuilder callUserAvatarRequest = Glide.with(CCApplication.getInstance()).load(relationUser.getMiniAvatar());
    callUserAvatarRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
    callUserAvatarRequest.dontAnimate();
    callUserAvatarRequest.centerCrop();
    callUserAvatarRequest.into(mCallUserAvatar);
    desText.setText(ResourceUtils.getString(R.string.video_call_listening_name,relationUser.getAvailableName()));
    closeBtn.setVisibility(View.VISIBLE);
  }

  /**
   * Focusability is turned off whenever the keyboard closes, so it is restored before requestFocus
   * can succeed.
   */
  public void startChat(View view) {
    if(ClickUtils.isFastDoubleClick()) {
      return;
    }
    ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
    mEditChatMessage.setFocusable(true);
    mEditChatMessage.setFocusableInTouchMode(true);
    mEditChatMessage.requestFocus();
  }

  /**
   * Appends a chat row with the sender's avatar and the given text.
   */
  @Override public void showUserName(OldUser callUser, String text) {
    messagesAdapter.addMessage(new ChatMessage(callUser.getMiniAvatar(), text, null));
  }

  /**
   * Returns true only when a message was sent, so an empty field leaves the action unconsumed.
   */
  public boolean onEditImeOptionsClick(TextView v, int i, KeyEvent event) {
    if (i == EditorInfo.IME_ACTION_SEND
        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      return sendChatMessage();
    }
    return false;
  }

  /**
   * The flag set here is what the keyboard listener reads on the next height report.
   */
  public void onInputFocusChanged(EditText v, boolean hasFocus) {
    final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if(hasFocus) {
      boolean isOk = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
      isKeyboardShown = true;
      LOGGER.debug("show keyboard {}", isOk);
    } else {
      boolean isOk = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      isKeyboardShown = false;
      LOGGER.debug("hide keyboard {}", isOk);
    }
  }

  /**
   * With a keyboard the list sits 60 dp above it, otherwise 70 dp from the bottom; e.g. an 800 px
   * keyboard at density 3 gives 980 px, and hidden gives 210 px.
   */
  public void updateChatBottomMargin(int keyboardHeight) {
    boolean isKeyboardShown = keyboardHeight > 0;
    // Assumes the list's parent is a RelativeLayout; the local flag shadows the field of the same
    // name.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mChatMessagesView.getLayoutParams();
    layoutParams.bottomMargin = isKeyboardShown ?
        keyboardHeight + DensityUtils.dpToPx(60) : DensityUtils.dpToPx(70);
    mChatMessagesView.setLayoutParams(layoutParams);
  }

  /**
   * Reveals the in-call controls and hides the loading mask and connecting indicators.
   */
  private void showCallViews() {
    miniLayout.setVisibility(View.VISIBLE);
    fullLayout.setVisibility(View.VISIBLE);
    mToolContent.setVisibility(View.VISIBLE);
    mExitView.setVisibility(View.VISIBLE);
    mFilterView.setVisibility(View.VISIBLE);
    mEnterBackgroundDes.setVisibility(View.GONE);
    mLottieAnimationView.setVisibility(View.GONE);
    mLoadingBackground.setVisibility(View.GONE);
  }

  /**
   * Inflated on first use and cached, like the filter console, because the stub can be inflated
   * only once.
   */
  public VideoOppositeInfoView getOppositeInfoView() {
    if(oppositeInfoView == null){
      oppositeInfoView = new VideoOppositeInfoView(((ViewStub) findViewById(R.id.view_video_opposit_info_stub)).inflate());
    }
    return oppositeInfoView;
  }

  /**
   * The button stays unclickable until onInputMessageChanged sees non-blank text again.
   */
  public void onSendMessageBtnClicked(View view) {
    view.setClickable(false);
    sendChatMessage();
  }

  /**
   * Only empty text is refused here, while the send button also rejects whitespace-only text
   * because it trims; the IME path can therefore send spaces.
   */
  private boolean sendChatMessage() {
    String text = mEditChatMessage.getText().toString();
    if(TextUtils.isEmpty(text)){
      return false;
    }
    presenter.handleMessageText(text);
    mEditChatMessage.setText("");
    // Dropping focus lets the focus-change handler hide the keyboard.
    mEditChatMessage.clearFocus();
    return true;
  }

  /**
   * Blank text after trimming shows the gray icon and disables the button; otherwise it is green
   * and clickable.
   */
  public void onInputMessageChanged() {
    String messageText = mEditChatMessage.getText().toString().trim();
    if (TextUtils.isEmpty(messageText)) {
      mBtnChatMessage.setImageResource(R.drawable.icon_send_gray);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.icon_send_green);
      mBtnChatMessage.setClickable(true);
    }
  }

  public void showUserProfile() {

  }

  @Override protected void onResume() {
    super.onResume();
    // Resumes the camera preview that onPause pauses.
    if (localCameraView != null) {
      localCameraView.onResume();
    }
    if (presenter != null) {
      presenter.endCall();
    }
  }

  @Override protected void onPause() {
    if (localCameraView != null) {
      localCameraView.onPause();
    }
    if (presenter != null) {
      presenter.stopPreview();
    }
    super.onPause();
  }

  /**
   * Clearing after super keeps no saved view state, but the bundle still exists, which is what
   * sends onCreate down its restart path.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.clear();
  }

  @Override protected void onDestroy() {
    // Nulling the presenter makes the null checks in lifecycle and receive-panel callbacks skip it
    // after destruction.
    if (presenter != null) {
      presenter.destroy();
      presenter = null;
    }
    handler.removeCallbacksAndMessages(null);
    // Clears the location callback set in onCreate so the base class stops calling this instance.
    setCallback(null);
    stopMusic();
    if(softKeyboardObserver != null) {
      softKeyboardObserver.release();
    }
    super.onDestroy();
  }

  @Override
  public void showGiftAnimation(AppConfigInformation.Gift gift, boolean  isfromPeerUser, OldUser self, CombinedConversationWrapper peerUser) {
  }

  /**
   * Video is enabled only when checkPermissions reports success.
   */
  public void onCloseBtnClicked() {
    if (checkPermissions()) {
      presenter.setVideoEnabled(true);
    }
  }

  /**
   * Same action as the close button: enable video once checkPermissions reports success.
   */
  public void onExitBtnClicked() {
    if (checkPermissions()) {
      presenter.setVideoEnabled(true);
    }
  }

  @Override public void showStoreItem(StoreTip tip, StoreChannel channel) {
  }

  public void onFilterClicked(View view) {
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    // Nothing opens when the beauty manager has no options.
    final List options = BeautyOptionManager.getInstance()
        .getOptions();
    if (options == null || options.size() <= 0) {
      return;
    }

    VideoFilterConsoleView consoleView = getFilterConsoleView();
    // The avatar and tool bar are hidden while the console is open and restored by the dismiss
    // callback.
    mAvatar.setVisibility(View.GONE);
    mToolContent.setVisibility(View.GONE);
    consoleView.show(options, false, () -> {
      // The check keeps the restore from running once the bound views are gone.
      if (mExitView != null) {
        mAvatar.setVisibility(View.VISIBLE);
        mToolContent.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Closes this screen and opens login with the back stack cleared.
   */
  @Override public void onNeedLogin() {
    LOGGER.debug("onNeedLogin");
    finish();
    IntentNavigator.openLoginClearTop(this);
  }

  /**
   * Fills the receive panel with the incoming call and shows it; nothing happens if the panel was
   * never inflated.
   */
  @Override public void showCallInfo(CombinedConversationWrapper conversation,
                                     String peerId,
                                     String type,
                                     String token) {
    if(receiveView == null) {
      return;
    }
    receiveView.showCall(conversation, peerId, type, token);
    receiveView.show();
  }
}
