/*
 * Runs the screen for a voice call. It reads the conversation and channel details from the intent
 * extras, hands them to a VoiceAnswerPresenterImpl, and then reacts as the presenter calls back
 * through the VoiceAnswerView methods, which switch between the waiting, answered, rejected and
 * finished layouts. Once the call is answered, a keyboard height listener moves a chat input above
 * the soft keyboard, and sent and received messages go into a bottom-anchored list. showUserInfo
 * starts a floating minimized view through VoiceMinManager, which mirrors the call timer and
 * volume; tapping it brings this activity back to the front. The activity refuses to be restored
 * from saved state, and while the minimized service is active it does not forward start and stop
 * to the presenter.
 */
package com.evveren.android.mvp.voiceanswer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.event.ConversationFlag;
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

import com.bumptech.glide.DrawableRequestBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the presenter's view and as the location callback, which is registered in onCreate and
 * cleared in onDestroy; every location callback body is empty.
 */
public class VoiceAnswerActivity extends BaseLocationActivity implements VoiceAnswerView, BaseLocationActivity.LocationCallback {
    private static final Logger LOGGER = LoggerFactory.getLogger(VoiceAnswerActivity.class);

    /**
     * Send button; onInputMessageChanged sets its image and clickability from the trimmed input
     * text.
     */
    ImageButton mBtnChatMessage;

    CircleImageView mAvatar;

    TextView mCountryDes;

    ImageView mCountryFlag;

    /**
     * Call timer: started in showCallAnswered and reset in hideCallViews, with the minimized view
     * as its update listener while it runs.
     */
    StopWatchView mDuration;

    EditText mEditChatMessage;

    LinearLayout mInputLayout;

    ImageView mLgbtq;

    ImageView mLoudspeaker;

    View mOptionView;

    TextView mName;

    ImageView mMicroPhone;

    RecyclerView mChatMessagesView;

    View mSwitchMin;

    View mRightToolView;

    LottieAnimationView mSendGiftSuccessView;

    TextView mStatus;

    View mToolView;

    TextView mAge;

    View mUserInfoView;

    CircleBarVisualizer mVoiceBar;

    /**
     * Overlay shown while the keyboard is up; touching it drops focusability from the overlay and
     * the input field.
     */
    LinearLayout mTouchableView;
    
    /**
     * Set by onInputFocusChanged and read by the keyboard listener to decide whether a negative
     * height starts a dismissal.
     */
    private boolean inputFocused;
    /**
     * True after a negative height arrives while the input is unfocused; a following height of
     * exactly 0 is then ignored, and the flag stays true until a non-zero height resets it.
     */
    private boolean keyboardDismissing;
    /**
     * Pending Lottie asset load; it is cancelled whenever a newer gift starts playing.
     */
    private com.airbnb.lottie.Cancellable giftAnimation;
    private MessagesAdapter messagesAdapter;
    /**
     * Created once and reused, so it can be removed before being added again on each play.
     */
    private AnimatorListenerAdapter giftAnimatorListener;
    private KeyboardAwarePopup screenHelper;
    /**
     * Created lazily by getCreditsChangeView from a ViewStub, which can be inflated only once.
     */
    private MatchCreditsChangeView creditsChangeView;
    /**
     * Null after onDestroy; the lifecycle and toggle handlers check for null before using it.
     */
    private VoiceAnswerPresenterImpl presenter;
    private RelationUserWrapper relationUser;

    private MinVoiceView.MinClickListener minCallback = new MinVoiceView.MinClickListener() {
        @Override
        public void onClick() {
            // Brings the running call screen back over whichever activity is in front. If there is
            // none, nothing happens.
            Activity activity = CCApplication.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of this activity forward
            // instead of stacking a new call screen.
            activity.startActivity(new Intent(activity, VoiceAnswerActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    };
    // Shows the chat input above the keyboard and hides it again when the keyboard closes
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            if (mInputLayout == null) {
                return;
            }
            // Non-positive heights tear the chat input down, and positive heights show it, with
            // the bottom margin equal to the keyboard height.
            if (height <= 0) {
                // Example: a report of -1 while unfocused sets keyboardDismissing, so a later 0
                // returns here without repeating the teardown or changing margins.
                if (height == 0 && keyboardDismissing) {
                    return;
                }
                ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
                mInputLayout.setVisibility(View.GONE);
                mTouchableView.setVisibility(View.GONE);
                mTouchableView.setFocusableInTouchMode(false);
                mTouchableView.setOnTouchListener(null);
                // Clearing the text and focusability means a reopened input starts empty and only
                // takes focus again through startChat.
                mEditChatMessage.setText("");
                mEditChatMessage.setFocusableInTouchMode(false);
                mEditChatMessage.setFocusable(false);
                mUserInfoView.setVisibility(View.VISIBLE);
            } else {
                ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
                mInputLayout.setVisibility(View.VISIBLE);
                mTouchableView.setVisibility(View.VISIBLE);
                mTouchableView.setFocusableInTouchMode(true);
                // Touching the overlay hides it and makes the input unfocusable; returning false
                // leaves the touch unconsumed.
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
                // The partner's info is hidden while typing, and the hiding branch above shows it
                // again.
                mUserInfoView.setVisibility(View.GONE);
            }
            // Only a negative height reported while the input lacks focus arms the skip; any other
            // report clears it.
            if (!inputFocused && height < 0) {
                keyboardDismissing = true;
            } else {
                keyboardDismissing = false;
            }
            updateChatLayoutMargins(height);
        }
    };

    /**
     * A positive height sets the list's bottom margin to height plus 50dp and its top margin to
     * 60dp. Zero or negative gives a 100dp bottom margin and a top margin at chat_mask's bottom
     * edge. For height 600 the bottom margin is 600 + dpToPx(50). The top margin changes only when
     * chat_mask exists.
     */
    public void updateChatLayoutMargins(int height) {
        int keyboardVisible = height > 0 ? View.VISIBLE : View.GONE;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChatMessagesView.getLayoutParams();
        params.bottomMargin = keyboardVisible == View.VISIBLE ?
                height + DensityUtils.dpToPx(50) : DensityUtils.dpToPx(100);
        if (findViewById(R.id.chat_mask) != null) {
            params.topMargin = keyboardVisible == View.VISIBLE
                    ? DensityUtils.dpToPx(60) : findViewById(R.id.chat_mask).getBottom();
        }
        mChatMessagesView.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A recreated activity finishes instead of rebuilding the call; onSaveInstanceState also
        // clears its bundle. The extras must be present with these keys, or reading data fails.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_voice_answer);
        ButterKnife.bind(this);
        CombinedConversationWrapper data = bundle.getParcelable("data");
        String channel = bundle.getString("channel_key");
        String channelName = bundle.getString("channel_name");
        boolean isAccepted = bundle.getBoolean("is_accepted");
        String acceptPath = bundle.getString("ACCEPT_PATH");
        // setup must come before init, because it gives the presenter the call data and this view.
        presenter = new VoiceAnswerPresenterImpl();
        presenter.setup(data, channel, channelName, isAccepted, acceptPath, this, this);
        presenter.init();
        setCallback(this);
        playMusic();
        screenHelper = new KeyboardAwarePopup(this);
        // Posting on the view delays the keyboard-watching popup until the view is attached.
        mTouchableView.post(new Runnable() {
            @Override
            public void run() {
                screenHelper.showPopup();
            }
        });
        // With reverseLayout true, the list fills from the bottom.
        mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, true));
        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);
    }

    @Override
    protected void onDestroy() {
        // Destroying and nulling the presenter makes the later null checks skip any late callbacks
        // and clicks.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        setCallback(null);
        stopMusic();
        VoiceMinManager.getInstance().stopService();
        // Unregisters from EventBus only if registered, so teardown does not depend on whether a
        // subscription was made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (screenHelper != null) {
            screenHelper.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter start and stop are skipped while the minimized service is active. On start, a
        // device without a camera goes through checkAudioPermission; with a camera, onAudioRevoked
        // starts the call directly.
        if (presenter != null && !VoiceMinManager.getInstance().isServiceActive()) {
            presenter.onStart();
            if (!this.hasCamera()) {
                this.checkAudioPermission();
            } else {
                onAudioRevoked();
            }
        }
    }

    @Override
    protected void onStop() {
        if (presenter != null && !VoiceMinManager.getInstance().isServiceActive()) {
            presenter.onStop();
        }
        super.onStop();
    }

    /**
     * Selected means not muted: when a tap selects the icon, setMuted(false) is sent.
     */
    public void onMicrophoneClicked() {
        boolean selected = mMicroPhone.isSelected();
        selected = !selected;
        mMicroPhone.setSelected(selected);
        if (presenter != null) {
            presenter.setMuted(!selected);
        }
    }

    /**
     * Selected means the speaker is on; showCallAnswered only marks the icon selected and does not
     * call setSpeakerOn.
     */
    public void onLoudspeakerClicked() {
        boolean selected = !mLoudspeaker.isSelected();
        mLoudspeaker.setSelected(selected);
        if (presenter != null) {
            presenter.setSpeakerOn(selected);
        }
    }

    /**
     * Fast repeated taps are dropped. Otherwise the input's margin is reset and it becomes
     * focusable and takes focus.
     */
    public void startChat(View view) {
        LOGGER.debug("switchCamera()");
        if (ClickUtils.isFastClick()) {
            return;
        }
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
        mEditChatMessage.setFocusable(true);
        mEditChatMessage.setFocusableInTouchMode(true);
        mEditChatMessage.requestFocus();
    }

    public void onGiftClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.stopGiftController();
    }

    public void onSwitchMinClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openMainHome(this);
    }

    public void onExitBtnClicked() {
        if (this.checkPermissions()) {
            presenter.stop();
        }
    }

    public void onAcceptBtnClicked() {
        if (checkPermissions()) {
            presenter.startChat();
        }
    }

    public void onRejectBtnClicked() {
        presenter.rejectCall(true);
    }

    /**
     * The button is made unclickable right away; onInputMessageChanged makes it clickable again
     * once the input has text.
     */
    public void onSendMessageBtnClicked(View view) {
        view.setClickable(false);
        isCallbackActive();
    }

    /**
     * Returns true only when a message was sent. Empty text sends nothing. After a send, the field
     * is cleared and loses focus.
     */
    private boolean isCallbackActive() {
        String message = mEditChatMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        presenter.sendMessage(message);
        mEditChatMessage.setText("");
        mEditChatMessage.clearFocus();
        return true;
    }

    /**
     * Shows the keyboard with SHOW_FORCED on focus and hides it on blur, recording focus in
     * inputFocused for the keyboard listener.
     */
    public void onInputFocusChanged(EditText view, boolean focused) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean success = false;
        if (focused) {
            success = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
            inputFocused = true;
            LOGGER.debug("show keyboard {}", success);
        } else {
            success = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            inputFocused = false;
            LOGGER.debug("hide keyboard {}", success);
        }
    }

    /**
     * Handles both the IME send action and a hardware Enter key-down. The return value tells the
     * editor whether the event was consumed, so empty input returns false.
     */
    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return isCallbackActive();
        }
        return false;
    }

    /**
     * Receives ConversationFlag posts on the main thread and stops the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(ConversationFlag event) {
        LOGGER.debug("onLogout()");
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * Ends the call before finishing and opening login with the back stack cleared.
     */
    @Override
    public void onNeedLogin() {
        LOGGER.debug("onNeedLogin");
        presenter.endCall();
        finish();
        IntentNavigator.openLoginClearTop(this);
    }

    @Override
    public void onPermissionGranted() {
        finish();
    }

    @Override
    public void onAudioRevoked() {
        presenter.startCall();
    }

    @Override
    public void onPreviewReady() {

    }

    @Override
    public void joinChannel() {

    }

    @Override
    public void onCameraRevoked() {

    }

    /**
     * Trims before checking, so input of only spaces keeps the send button disabled.
     */
    public void onInputMessageChanged() {
        String message = mEditChatMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            mBtnChatMessage.setImageResource(R.drawable.bt_chat_send);
            mBtnChatMessage.setClickable(false);
        } else {
            mBtnChatMessage.setImageResource(R.drawable.bt_chat_send_enable);
            mBtnChatMessage.setClickable(true);
        }
    }

    /**
     * Left empty without calling super, so Back does not close the call screen.
     */
    @Override
    public void onBackPressed() {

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

    @Override
    public void onAgoraPermissionChanged() {

    }

    /**
     * Called once the call is accepted: hides the accept and reject options and stops the ringing
     * music.
     */
    @Override
    public void showChatStarted() {
        LOGGER.debug("onAccepted");
        mOptionView.setVisibility(View.GONE);
        stopMusic();
        mStatus.setText(R.string.status_enjoy_chat);
    }

    @Override
    public void showCallTimeout() {
        LOGGER.debug("onNoAnswer");
        hideCallViews();
        stopMusic();
    }

    @Override
    public void showCall(OldUser user, CombinedConversationWrapper conversation) {
        LOGGER.debug("onWaiting");
        hideCallViews();
        mOptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCallRejected() {
        LOGGER.debug("onRejected");
        hideCallViews();
    }

    @Override
    public void showFinished(String reason) {
        LOGGER.debug("onFinished");
        hideCallViews();
        mStatus.setText(reason);
    }

    @Override
    public void closeCall() {
        VoiceMinManager.getInstance().stopService();
        stopMusic();
        finish();
    }

    @Override
    public void enableAudio() {

    }

    /**
     * Called when the call connects. The timer feeds the minimized view. The keyboard listener is
     * installed only here, so the chat input follows the keyboard only after connection. Passing 0
     * applies the keyboard-hidden margins.
     */
    @Override
    public void showCallAnswered() {
        LOGGER.debug("onConnected");
        mStatus.setVisibility(View.GONE);
        mDuration.setUpdateListener(VoiceMinManager.getInstance().getMinView());
        mDuration.start();
        mDuration.setVisibility(View.VISIBLE);
        mMicroPhone.setSelected(false);
        mLoudspeaker.setSelected(true);
        mOptionView.setVisibility(View.GONE);
        mToolView.setVisibility(View.VISIBLE);
        mVoiceBar.setVisibility(View.VISIBLE);
        mSwitchMin.setVisibility(View.VISIBLE);
        mRightToolView.setVisibility(View.VISIBLE);
        screenHelper.setKeyboardListener(keyboardListener);
        updateChatLayoutMargins(0);
    }

    /**
     * Shared by the waiting, timeout, rejected and finished states: shows the status text, hides
     * every in-call control and stops the timer.
     */
    private void hideCallViews() {
        mStatus.setVisibility(View.VISIBLE);
        mOptionView.setVisibility(View.GONE);
        mToolView.setVisibility(View.GONE);
        mVoiceBar.setVisibility(View.GONE);
        mSwitchMin.setVisibility(View.GONE);
        mRightToolView.setVisibility(View.GONE);
        mDuration.reset();
        mDuration.setUpdateListener(null);
    }

    @Override
    public void onAudioDeniedForever() {

    }

    @Override
    public void onCameraDeniedForever() {

    }

    /**
     * The stub is inflated on first use only, and the new view starts hidden until showGift.
     */
    private MatchCreditsChangeView getCreditsChangeView() {
        if (creditsChangeView == null) {
            View view = ((ViewStub) findViewById(R.id.chat_view_stub)).inflate();
            creditsChangeView = new MatchCreditsChangeView(view);
            creditsChangeView.hide();
        }
        return creditsChangeView;
    }


    /**
     * Does nothing unless both arguments are present. After filling in the partner's avatar and
     * details, it switches the minimized view to friend-call mode, starts its service and attaches
     * minCallback.
     */
    @Override
    public void showUserInfo(OldUser me, CombinedConversationWrapper conversation) {
        if (me == null || conversation == null) {
            return;
        }
        relationUser = conversation.getRelationUser();
        DrawableRequestBuilder builder = com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(relationUser.getMiniAvatar());
        builder.placeholder(R.drawable.bg_avatar_circle);
        builder.dontAnimate();
        builder.centerCrop();
        builder.into(mAvatar);

        mName.setText(relationUser.getAvailableName() + ",");
        mName.setVisibility(View.VISIBLE);

        mAge.setText(relationUser.getAge() + "");
        mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                relationUser.getGenderIconSelected(), 0);
        // The LGBTQ icon shows only when the partner's gender option is exactly "L".
        mLgbtq.setVisibility(!"L".equals(relationUser.getRelationUser().getGenderOption()) ? View.GONE : View.VISIBLE);

        mCountryFlag.setImageResource(relationUser.getCountryFlag(CCApplication.getInstance()));
        mCountryDes.setText(" " + relationUser.getCountry());

        VoiceMinManager.getInstance().getMinView().changeToFriendCall(relationUser);
        VoiceMinManager.getInstance().startService(VoiceMinManager.MatchMode.FRIEND_CALL);
        VoiceMinManager.getInstance().getMinView().setClickCallback(minCallback);
    }

    /**
     * The credits view is used only when this user is a female supply account and the partner is
     * not a friend; every other case plays the gift animation.
     */
    @Override
    public void showGiftSent(AppConfigInformation.Gift gift, boolean isFriend, OldUser me, CombinedConversationWrapper conversation) {
        if (!me.isFemaleSupply() || isFriend) {
            playGiftAnimation(gift);
            return;
        }
        getCreditsChangeView().showGift(gift, conversation.getRelationUser().getAvailableName());
    }

    @Override
    public void showSendGiftResult(StoreTip storeTip, StoreChannel channel) {
        IntentNavigator.openStore(this, channel, storeTip, true);
    }

    @Override
    public void showIncomingMessage(CombinedConversationWrapper conversation, String message) {
        messagesAdapter.addMessage(new ChatMessage(conversation.getRelationUser().getMiniAvatar(),
                message, null));

    }

    @Override
    public void showSentMessage(OldUser me, String message) {
        messagesAdapter.addMessage(new ChatMessage(me.getMiniAvatar(),
                message, null));
    }

    /**
     * Feeds the same level to the in-screen bar and the minimized view's visualizer.
     */
    @Override
    public void updateVolume(int volume) {
        LOGGER.debug("updateSoundLevel: volume = {}", volume);
        mVoiceBar.setVolume((float) volume);
        VoiceMinManager.getInstance().getMinView().setVisualizerLevel((float) volume);
    }
    /**
     * Returns early when the view, the gift or its Lottie path is missing. Otherwise it loads the
     * asset asynchronously and plays it when ready, and the listener shows the view during
     * playback and hides it afterwards.
     */
    public void playGiftAnimation(AppConfigInformation.Gift gift) {
        if (mSendGiftSuccessView == null || gift == null) {
            return;
        }
        String giftUrl = gift.getLottiePath();
        if (TextUtils.isEmpty(giftUrl)) {
            return;
        }
        // Cancelling the earlier load keeps a slower, older composition from replacing the new
        // one.
        if (giftAnimation != null) {
            giftAnimation.cancel();
            giftAnimation = null;
        }

        giftAnimation = com.airbnb.lottie.LottieComposition.Factory.fromAssetFileName(mSendGiftSuccessView.getContext(), giftUrl,
                (composer) -> {
                    LottieAnimationView animationView = mSendGiftSuccessView;
                    if (animationView == null) {
                        return;
                    }
                    animationView.setComposition(composer);
                    animationView.playAnimation();
                });

        if (giftAnimatorListener == null) {
            giftAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSendGiftSuccessView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mSendGiftSuccessView.setVisibility(View.GONE);
                }
            };
        }
        // Removing before adding keeps one registration however many gifts are played.
        mSendGiftSuccessView.removeAnimatorListener(giftAnimatorListener);
        mSendGiftSuccessView.addAnimatorListener(giftAnimatorListener);
    }

}
