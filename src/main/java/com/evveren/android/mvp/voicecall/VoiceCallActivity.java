/*
 * Runs the friend voice-call screen. onCreate builds a VoiceCallPresenter from the "data"
 * conversation extra, and the presenter calls back through the VoiceCallView methods to switch the
 * layout between the waiting state, the in-call state (leaveChannel) and the ended state
 * (showEndedState). acceptCall fills in the other user's profile and starts the minimized-call
 * service, whose floating view can bring this screen back. The stopwatch started in leaveChannel
 * keeps that floating view's timer updated. Chat input follows a keyboard-height popup:
 * keyboardListener, installed only once the call is connected, moves the input row and message
 * list with the keyboard. Gifts either appear in a lazily inflated credits view or play as a
 * Lottie animation.
 */
package com.evveren.android.mvp.voicecall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.discover.view.MatchCreditsChangeView;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.voice.min.MinVoiceView;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.view.StopWatchView;
import com.evveren.android.widget.roomchat.ChatMessage;
import com.evveren.android.widget.roomchat.MessagesAdapter;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceCallActivity extends BaseLocationActivity implements
    VoiceCallView {

  private static final Logger LOG = LoggerFactory.getLogger(VoiceCallActivity.class);

  View mToolView;
  ImageView mMicroPhone;
  ImageView mLoudspeaker;
  StopWatchView mDuration;
  ImageView mClose;
  ImageView mSwitchMin;
  TextView mStatus;
  LinearLayout mInputLayout;
  LinearLayout mTouchableView;
  RecyclerView mChatMessagesView;
  ImageButton mBtnChatMessage;
  EditText mEditChatMessage;
  LottieAnimationView mSendGiftSuccessView;

  CircleImageView mAvatar;
  TextView mName;
  ImageView mLgbtq;
  TextView mAge;
  ImageView mCountryFlag;
  TextView mCountryDes;
  View mRightToolView;
  View mUserInfoView;
  CircleBarVisualizer mVoiceBar;

  /**
   * Set in onCreate and nulled in onDestroy; the null checks in onStart, onStop and the toggle
   * handlers guard against calls after destruction or after a recreated instance finished early.
   */
  private VoiceCallPresenter presenter;
  private RelationUserWrapper relationUser;
  private MatchCreditsChangeView creditsChangeView;
  /**
   * Pending Lottie load, kept so a newer gift can cancel a composition that is still loading.
   */
  private Cancellable giftAnimation;

  private MessagesAdapter messagesAdapter;

  private KeyboardAwarePopup keyboardHeightHelper;
  /**
   * Tracks whether onInputFocusChanged last asked to show the soft keyboard; keyboardListener
   * reads it to decide whether a negative height means the input was closed.
   */
  private boolean keyboardShown;
  /**
   * True after a negative keyboard height arrived while the keyboard was not requested; a
   * following height of 0 is then ignored.
   */
  private boolean inputHidden;

  /**
   * 打开输入框
   *
   * @param v
   */
  public void startChat(View v) {
    LOG.debug("switchCamera()");
    if (ClickUtils.isFastClick()) return;
    // Zeroing the margins resets any bottom offset left from a previous keyboard height before the
    // keyboard opens again.
    ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
    // Focusability is switched back on here because keyboardListener and the touch overlay turn it
    // off whenever input closes.
    mEditChatMessage.setFocusable(true);
    mEditChatMessage.setFocusableInTouchMode(true);
    mEditChatMessage.requestFocus();
  }

  /**
   * 输入框焦点变化时候的监听，唤起键盘
   *
   * @param editText
   * @param hasFocus
   */
  public void onInputFocusChanged(EditText editText, boolean hasFocus) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (hasFocus) {
      // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the else branch
      // does on focus loss.
      boolean result = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
      keyboardShown = true;
      LOG.debug("show keyboard {}", result);
    } else {
      boolean result = imm.hideSoftInputFromWindow(editText
          .getWindowToken(), 0);
      keyboardShown = false;
      LOG.debug("hide keyboard {}", result);
    }
  }

  /**
   * 输入框内容变化时候设置按钮不同状态
   */
  public void onInputMessageChanged() {
    // Trimmed, so whitespace-only text keeps the send button disabled.
    boolean isEmpty = TextUtils.isEmpty(mEditChatMessage.getText().toString().trim());
    if (isEmpty) {
      mBtnChatMessage.setImageResource(R.drawable.ic_send_btn_disable);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.ic_send_btn_enable);
      mBtnChatMessage.setClickable(true);
    }
  }

  /**
   * 发送文字消息的点击事件
   *
   * @param view
   */
  public void onSendMessageBtnClicked(View view) {
    // The button stays unclickable until onInputMessageChanged sees non-empty text again.
    view.setClickable(false);
    isCallbackActive();
  }

  /**
   * 键盘响应事件
   *
   * @param v
   * @param actionId
   * @param event
   * @return
   */
  public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
    // Accepts either the IME send action or a hardware Enter key-down; returning false for
    // anything else lets the editor apply its default handling.
    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent
        .ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      return isCallbackActive();
    }
    return false;
  }

  /**
   * 发送消息的核心方法
   *
   * @return
   */
  private boolean isCallbackActive() {
    // Unlike onInputMessageChanged, this text is not trimmed, and it is passed to
    // presenter.showMessage as is.
    String message = mEditChatMessage.getText().toString();
    if (TextUtils.isEmpty(message)) {
      // Returning false tells the IME handler the action was not consumed.
      return false;
    } else {
      presenter.showMessage(message);
      mEditChatMessage.setText("");
      // Dropping focus is what lets the focus handler hide the keyboard after a send.
      mEditChatMessage.clearFocus();
      return true;
    }
  }

  /**
   * 键盘唤起位置设置
   *
   * @param keyboardHeight
   * @param screenHeight
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override public void onKeyboardHeightChanged(int keyboardHeight, int screenHeight) {
      if (mInputLayout == null) return;
      // Zero or negative heights are treated as the keyboard being closed.
      if (keyboardHeight <= 0) { // 关闭的时候只响应一次
        // Example: a height of -1 while keyboardShown is false hides the input and sets
        // inputHidden; a following 0 then returns here, skipping the layout reset and
        // updateChatMargins.
        if (keyboardHeight == 0 && inputHidden) {
          return;
        }
        // With a non-positive height this margin is 0 or negative, and the row is hidden anyway.
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
        mInputLayout.setVisibility(View.GONE);
        mTouchableView.setVisibility(View.GONE);
        mTouchableView.setFocusableInTouchMode(false);
        mTouchableView.setOnTouchListener(null);

        mEditChatMessage.setText("");
        mEditChatMessage.setFocusableInTouchMode(false);
        mEditChatMessage.setFocusable(false);

        mUserInfoView.setVisibility(View.VISIBLE);
      } else {
        // The input row sits directly above the keyboard by using its height as the bottom margin.
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
        mInputLayout.setVisibility(View.VISIBLE);
        mTouchableView.setVisibility(View.VISIBLE);
        mTouchableView.setFocusableInTouchMode(true);
        // A transparent overlay catches the first outside touch to close input mode; returning
        // false lets that touch continue to the views beneath.
        mTouchableView.setOnTouchListener(new View.OnTouchListener() {
          @Override public boolean onTouch(View v, MotionEvent event) {
            if (mTouchableView == null) return false;
            mTouchableView.setVisibility(View.GONE);
            mTouchableView.setFocusableInTouchMode(false);
            mTouchableView.setOnTouchListener(null);

            mEditChatMessage.setFocusableInTouchMode(false);
            mEditChatMessage.setFocusable(false);
            return false;
          }
        });
        // The user info block is hidden while typing so the message list has room above the
        // keyboard.
        mUserInfoView.setVisibility(View.GONE);
      }

      if (!keyboardShown && keyboardHeight < 0) {
        inputHidden = true;
      } else {
        inputHidden = false;
      }
      // Runs for both branches, so the message list always follows the latest height.
      updateChatMargins(keyboardHeight);
    }
  };
  private AnimatorListenerAdapter giftAnimationListener;
  /**
   * Installed on the floating mini view in acceptCall; tapping it reopens this activity from
   * whatever screen is current.
   */
  private MinVoiceView.MinClickListener minCallListener = new MinVoiceView.MinClickListener() {
    @Override public void onClick() {
      if (CCApplication.getInstance().getCurrentActivity() != null) {
        // Brings the running call screen back rather than starting a new one.
        CCApplication.getInstance().getCurrentActivity().startActivity(new Intent(CCApplication.getInstance()
            .getCurrentActivity(), VoiceCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
      }
    }
  };

  public void updateChatMargins(int keyboardHeight) {
    // Negative heights count as no keyboard, the same as 0.
    boolean hasPull = keyboardHeight > 0;
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChatMessagesView
        .getLayoutParams();
    // Example: a keyboard of 800px at a density of 3 gives 150 + 800 = 950px; with no keyboard the
    // margin is a fixed 100dp (300px).
    params.bottomMargin = hasPull ? DensityUtils.dpToPx(50.0F) + keyboardHeight : DensityUtils.dpToPx(100.0F);
    // With the keyboard up the top margin is a fixed 60dp; otherwise it lines up with the
    // toolbar's bottom edge.
    if (findViewById(R.id.toolbar) != null) {
      params.topMargin = hasPull ? DensityUtils.dpToPx(60.0F) : findViewById(R.id.toolbar).getBottom();
    }
    mChatMessagesView.setLayoutParams(params);
  }

  /**
   * 通话接通后显示通话中的界面
   */
  @Override public void leaveChannel() {
    mSwitchMin.setVisibility(View.VISIBLE);
    mStatus.setVisibility(View.GONE);

    // The stopwatch pushes its updates to the floating mini view, so the minimized timer matches
    // this screen; showEndedState detaches it.
    mDuration.setUpdateListener(VoiceMinManager.getInstance().getMinView());
    mDuration.start();
    mDuration.setVisibility(View.VISIBLE);
    mMicroPhone.setSelected(false);
    // The loudspeaker starts selected, so the first onLoudspeakerClicked passes false to
    // presenter.setMuted.
    mLoudspeaker.setSelected(true);
    mClose.setVisibility(View.GONE);
    mToolView.setVisibility(View.VISIBLE);

    mRightToolView.setVisibility(View.VISIBLE);
    mVoiceBar.setVisibility(View.VISIBLE);
    // The keyboard listener is attached only once connected, so keyboard height changes before
    // then leave the layout untouched.
    keyboardHeightHelper.setKeyboardListener(keyboardListener);
    // Height 0 puts the message list at its no-keyboard margins: 100dp bottom, toolbar-aligned
    // top.
    updateChatMargins(0);
  }

  @Override public void leaveChannelAndClose() {
    // do-nothing
  }

  @Override public void endCall() {
    // Stops the floating mini view service before finishing, so no minimized call outlives the
    // screen.
    VoiceMinManager.getInstance().stopService();
    finish();
  }

  public void onGiftClick(View v) {
    if (ClickUtils.isFastClick()) return;
    presenter.dismissDialog();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing drops the saved view-hierarchy state; onCreate treats any non-null saved state as a
    // recreation and leaves the screen.
    outState.clear();
  }

  /**
   * Back does nothing, so the screen is left only through close, minimize or endCall.
   */
  @Override public void onBackPressed() {
    // back press is ignored
  }

  /**
   * Switch loudspeaker
   */
  public void onLoudspeakerClicked() {
    // The new selected state is passed straight to presenter.setMuted.
    boolean value = !mLoudspeaker.isSelected();
    mLoudspeaker.setSelected(value);
    if (presenter != null) {
      presenter.setMuted(value);
    }
  }

  /**
   * Switch audio mute
   */
  public void onMicrophoneClicked() {
    // Selected means the microphone is muted, so the presenter receives the inverse:
    // setButtonEnabled(false) when selected.
    boolean value = !mMicroPhone.isSelected();
    mMicroPhone.setSelected(value);
    if (presenter != null) {
      presenter.setButtonEnabled(!value);
    }
  }

  /**
   * End Call
   */
  public void onCloseBtnClicked() {
    // Nothing happens unless checkPermissions returns true; the exit button below does the same.
    if (checkPermissions()) {
      presenter.setConnecting(true);
    }
  }

  public void onExitBtnClicked() {
    if (checkPermissions()) {
      presenter.setConnecting(true);
    }
  }

  public void onSwitchMinClick() {
    if (ClickUtils.isFastClick()) return;
    // This activity is not finished, so minCallListener can later reorder it to the front.
    IntentNavigator.openMainHome(this);
  }

  @Override
  public void onNeedLogin() {
    LOG.debug("onNeedLogin");
    // Finishing first and then opening login with clear-top leaves no call screen behind the login
    // screen.
    finish();
    IntentNavigator.openLoginClearTop(this);
  }

  @Override protected void onStop() {
    if (presenter != null) {
      presenter.onStop();
    }
    super.onStop();
  }

  @Override protected void onDestroy() {
    if (presenter != null) {
      // Nulled after destroy so later lifecycle callbacks skip the presenter.
      presenter.destroy();
      presenter = null;
    }

    stopMusic();
    // Also called in endCall; running it here covers every other way of leaving the screen.
    VoiceMinManager.getInstance().stopService();
    if (keyboardHeightHelper != null) {
      keyboardHeightHelper.release();
    }
    super.onDestroy();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();

    if (savedInstanceState != null) {
      // A recreated instance cannot rebuild the call, so it finishes and sends the user back
      // through the welcome flow with the original extras.
      finish();
      IntentNavigator.openWelcomeAfterLogin(7, bundle);
    } else {
      setContentView(R.layout.activity_voice_call);
      ButterKnife.bind(this);
      // The extras must contain a parcelable under "data"; the presenter receives it together with
      // this activity as both context and view.
      CombinedConversationWrapper data = bundle.getParcelable("data");
      presenter = new VoiceCallPresenterImpl();
      presenter.showConversation(data, this, this);
      presenter.init();
      keyboardHeightHelper = new KeyboardAwarePopup(this);
      // Posting delays showing the popup until after onCreate returns, when the view hierarchy is
      // attached to a window.
      mTouchableView.post(new Runnable() {
        @Override public void run() {
          keyboardHeightHelper.showPopup();
        }
      });

      // reverseLayout stacks chat items from the bottom of the list upward.
      mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
      messagesAdapter = new MessagesAdapter();
      mChatMessagesView.setAdapter(messagesAdapter);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // While the minimized-call service is running the call is already live, so presenter.onStart
    // and start are skipped to avoid starting it again.
    if (presenter != null && !VoiceMinManager.getInstance().isServiceActive()) {
      presenter.onStart();
      presenter.start();
    }
  }

  @Override public void refreshUserState() {
    LOG.debug("onNoAnswer");
    showEndedState();
  }

  private void showEndedState() {
    // Used by refreshUserState, handleError and cancelCall. It shows the status line and hides
    // every in-call control.
    mStatus.setVisibility(View.VISIBLE);
    mClose.setVisibility(View.GONE);
    mToolView.setVisibility(View.GONE);

    mRightToolView.setVisibility(View.GONE);
    mVoiceBar.setVisibility(View.GONE);
    mSwitchMin.setVisibility(View.GONE);

    mDuration.reset();
    // Detaching stops the reset stopwatch from pushing values to the floating mini view.
    mDuration.setUpdateListener(null);
  }

  @Override public void acceptCall(OldUser user, CombinedConversationWrapper data) {
    // Nothing is shown unless both the user and the conversation are present.
    if (user == null || data == null) return;

    relationUser = data.getRelationUser();

    ImageRequestBuilder builder = ImageLoader.with(CCApplication.getInstance())
        .load(relationUser.getMiniAvatar());
    builder.placeholder(R.drawable.ph_avatar_large);
    builder.centerCrop();
    builder.dontAnimate();
    builder.into(mAvatar);

    // The name carries a trailing comma so the age view beside it reads like "Ana, 24".
    mName.setText(relationUser.getAvailableName() + ",");
    mName.setVisibility(View.VISIBLE);
    mAge.setText(relationUser.getAge() + "");
    mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, relationUser.getGenderIconSelected(), 0);
    // The extra badge appears only when the nested user's gender option is exactly "L".
    mLgbtq.setVisibility(
        "L".equals(relationUser.getRelationUser().getGenderOption())
            ?
            View.VISIBLE
            :
            View.GONE);
    mCountryFlag.setImageResource(relationUser.getCountryFlag(CCApplication.getInstance()));
    mCountryDes.setText(" " + relationUser.getCountry());

    mClose.setVisibility(View.VISIBLE);
    VoiceMinManager.getInstance().getMinView().changeToFriendCall(relationUser);
    VoiceMinManager.getInstance().getMinView().setClickCallback(minCallListener);
    // The floating view is prepared and given its click callback before the service starts in
    // FRIEND_CALL mode.
    VoiceMinManager.getInstance().startService(VoiceMinManager.MatchMode.FRIEND_CALL);
  }

  @Override public void handleError(String text) {
    LOG.debug("onFinished text={}", text);
    showEndedState();
    // Set after showEndedState, which only changes the status line's visibility and not its text.
    mStatus.setText(text);
  }

  @Override public void refreshDuration(int duration) {
    // The same value drives both the on-screen bar and the minimized view's visualizer.
    mVoiceBar.setLevel((float) duration);
    VoiceMinManager.getInstance().getMinView().setVisualizerLevel((float) duration);
  }

  @Override
  public void sendGift(AppConfigInformation.Gift gift, boolean isIos, OldUser mOtherand, CombinedConversationWrapper data) {
    // The credits view is used only when the other user isFemaleSupply and isIos is false; every
    // other case plays the Lottie animation.
    if (mOtherand.isFemaleSupply() && !isIos) {
      getCreditsView().showGift(gift, data.getRelationUser().getAvailableName());
    } else {
      playGiftAnimation(gift);
    }
  }

  private MatchCreditsChangeView getCreditsView() {
    if (creditsChangeView == null) {
      // A ViewStub can be inflated only once, so the resulting view is cached in creditsChangeView
      // and later calls reuse it.
      ViewStub viewStub = findViewById(R.id.stub_match_gift_view);
      View view = viewStub.inflate();
      creditsChangeView = new MatchCreditsChangeView(view);
      creditsChangeView.hide();
    }
    return creditsChangeView;
  }

  @Override
  public void handleStoreUpdate(StoreTip tip, StoreChannel channel) {
    IntentNavigator.openStore(this, channel, tip, true);
  }

  @Override
  public void sendMessage(CombinedConversationWrapper data, String message) {
    // The chat entry uses the other user's avatar from the conversation, not the local user's.
    messagesAdapter.addMessage(new ChatMessage(data.getRelationUser().getMiniAvatar(), message, null));
  }

  public void playGiftAnimation(AppConfigInformation.Gift gift) {
    if (mSendGiftSuccessView == null) return;
    // Returns without changing any state when the view, the gift or its Lottie asset path is
    // missing.
    if (gift == null) return;
    String lottiePath = gift.getLottiePath();
    if (TextUtils.isEmpty(lottiePath)) return;
    if (giftAnimation != null) {
      // Cancelling a pending load stops an older gift's composition from replacing the newer one
      // when it finishes.
      giftAnimation.cancel();
      giftAnimation = null;
    }
    giftAnimation = LottieComposition.Factory.fromAssetFileName(mSendGiftSuccessView.getContext(), lottiePath,
        composition -> {
          // The load finishes asynchronously, so the view is checked again before playing.
          if (mSendGiftSuccessView == null) return;
          mSendGiftSuccessView.setComposition(composition);
          mSendGiftSuccessView.playAnimation();
        });
    if (giftAnimationListener == null) {
      // Created once and reused, so the same instance can be removed below.
      giftAnimationListener = new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          mSendGiftSuccessView.setVisibility(View.GONE);
        }

        @Override public void onAnimationStart(Animator animation) {
          mSendGiftSuccessView.setVisibility(View.VISIBLE);
        }
      };
    }
    // Removing before adding keeps a single registration no matter how many gifts are played.
    mSendGiftSuccessView.removeAnimatorListener(giftAnimationListener);
    mSendGiftSuccessView.addAnimatorListener(giftAnimationListener);
  }

  @Override public void startCall(OldUser user, CombinedConversationWrapper data) {
    // do-nothing
  }

  @Override public void requestCall(OldUser user, String text) {
    // Unlike sendMessage, the avatar comes from the passed user.
    messagesAdapter.addMessage(new ChatMessage(user.getMiniAvatar(), text, null));
  }

  @Override public void cancelCall() {
    LOG.debug("onCancelled");
    showEndedState();
  }
}
