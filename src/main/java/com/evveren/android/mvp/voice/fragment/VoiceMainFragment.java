/*
 * Runs the voice-matching screen and moves its views through a cycle of states in response to the
 * ChatPresenter, which it serves as the ChatHostView. The states are prepare (radar and start
 * prompt), matching (ring tone and shaking phone icon), received (the partner's details and an
 * accept progress ring), voice chat (level visualizer and blurred background) and back to prepare
 * when a match stops or someone leaves. setPresenter builds the dialog, fragment and view
 * managers, the Handler and the callback adapter. setHost supplies the activity returned by
 * getContainer(). Both must run before onCreate and onViewCreated, which use them at once. Every
 * state change is mirrored onto the shared MinVoiceView, and one SoundPool plays the ring and tone
 * clips.
 */
package com.evveren.android.mvp.voice.fragment;

import android.support.transition.TransitionManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.match.voice.BaseView;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.call.controller.VoiceCallbackAdapter;
import com.evveren.android.voice.managers.VoiceDialogManager;
import com.evveren.android.voice.managers.VoiceFragmentManager;
import com.evveren.android.voice.managers.VoiceViewManager;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.MatchScore;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.discover.view.PcGirlVerifyView;
import com.evveren.android.mvp.limittimestore.LimitTimeProductManager;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.voice.dialog.VoiceFilterDialog;
import com.evveren.android.mvp.voice.dialog.VoiceReportMatchDialog;
import com.evveren.android.mvp.voice.dialog.VoiceServerBusyDialog;
import com.evveren.android.mvp.voice.dialog.VoiceTipDialog;
import com.evveren.android.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.evveren.android.mvp.voice.dialog.VoiceWarnDialog;
import com.evveren.android.mvp.voice.min.MinVoiceView;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.mvp.voice.view.VoiceBannedView;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.ColorUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.imageloader.glide.BlurTransformation;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.ticker.NumberTickerView;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;
import com.evveren.android.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The presenter drives this page through the ChatHostView callbacks. Many of them assume that
 * presenter, voiceViewManager, voiceDialogManager and voiceFragmentManager are non-null, and
 * onDestroy clears all four.
 */
public class VoiceMainFragment extends VoiceBaseFragment implements ChatHostView {
    private static final Logger LOG = LoggerFactory.getLogger(VoiceMainFragment.class);
    /**
     * These are keys into soundIds, not SoundPool ids. playSound compares its int argument against
     * them by unboxing, so the keys 1 and 2 are also the values callers pass.
     */
    private static final Integer SOUND_RING = 1;
    private static final Integer SOUND_TONE = 2;
    @BindView(R.id.bg_avatar)
    ImageView mBgAvatarView;
    @BindView(R.id.match_user_avatar)
    CircleImageView mMatchUserAvatar;
    /**
     * Its clickable flag is switched on in the prepare state by updateMatchingLayout and switched
     * off while matching, while offline and for users who must verify. onCreateView starts it as
     * not clickable.
     */
    @BindView(R.id.full_layout_hit)
    View fullLayoutHit;
    @BindView(R.id.full_layout)
    FrameLayout fullLayout;
    @BindView(R.id.connecting)
    View mConnecting;
    @BindView(R.id.accept_progress)
    VoiceMatchingProgress mAcceptProgress;
    @BindView(R.id.voice_visualizer)
    CircleBarVisualizer mVoiceVisualizer;
    @BindView(R.id.match_user_age)
    TextView mMatchUserAge;
    @BindView(R.id.match_user_info)
    View mMatchUserInfo;
    @BindView(R.id.voice_match_top_table)
    RelativeLayout mTopIconsTable;
    @BindView(R.id.edit_message)
    EditText mEditChatMessage;
    @BindView(R.id.input_layout)
    LinearLayout mInputLayout;
    @BindView(R.id.no_network_tips_view)
    View noNetworkTipView;
    @BindView(R.id.touchable_view)
    LinearLayout mTouchableView;
    @BindView(R.id.match_user_avatar_wrapper)
    View mMatchUserAvatarWrapper;
    @BindView(R.id.match_exit_button_view)
    View mMatchExitView;
    @BindView(R.id.match_user_country_content)
    View mMatchUserCountryContent;
    @BindView(R.id.match_user_country_des)
    TextView mMatchUserCountryDes;
    @BindView(R.id.match_user_country_flag)
    ImageView mMatchUserCountryFlag;
    @BindView(R.id.voice_wait_message_view)
    View mTipsFragmentContainer;
    @BindView(R.id.next_btn)
    TextView mNextBtn;
    @BindView(R.id.match_user_name)
    TextView mMatchUserName;
    @BindView(R.id.navigation_option)
    LinearLayout mNavigationOption;
    @BindView(R.id.navigation_option_money_text)
    NumberTickerView mNavigationOptionMoneyText;
    @BindView(R.id.navigation_wrapper)
    LinearLayout mNavigationWrapper;
    @BindView(R.id.voice_match_receive_container)
    ViewGroup mReceiveMatchWrapper;
    @BindView(R.id.match_receive_user)
    LinearLayout mReceiveUserView;
    @BindView(R.id.voice_main_add_friend_btn)
    ImageView mPhoneIconView;
    @BindView(R.id.main_prime_lify_view)
    View mPrimeTrialView;
    @BindView(R.id.match_option_prime_tips)
    View mPrimeBtn;
    @BindView(R.id.matching_wrapper)
    LinearLayout mMatchingWrapper;
    @BindView(R.id.start_middle_toast)
    View mStartMiddleToast;
    @BindView(R.id.match_prime_tip_layout)
    View mPrimeTipView;
    @BindView(R.id.discover_filter)
    TextView mMatchFilterText;
    @BindView(R.id.voice_main_tab_shadow)
    View mTabShadow;
    @BindView(R.id.discover_switch_btn)
    View mMatchFilterView;
    @BindView(R.id.main_female_pre_match_filter)
    View mFemalePreference;
    @BindView(R.id.discover_match_recent)
    View mRecentBtn;
    @BindView(R.id.main_recent_red_dot)
    View mRecentRedDot;
    @BindView(R.id.prime_tip_text)
    CustomTextView mPrimeTipText;
    @BindView(R.id.discover_filter_icon)
    ImageView mFilterIconView;
    @BindView(R.id.voice_radar)
    View mRadarView;
    @BindView(R.id.match_user_lgbtq)
    View mMatchUserLgbtq;
    @BindView(R.id.voice_main_mini_mode)
    View mMinModeBtn;
    @BindView(R.id.voice_match_deeplink)
    View mAdSideBtn;
    @BindView(R.id.send_message_view)
    ImageButton mBtnChatMessage;
    @BindView(R.id.holla_team)
    View mHollaTeamIcon;
    @BindView(R.id.holla_team_count)
    TextView mHollaTeamCount;
    @BindView(R.id.limit_time_btn)
    View mLimitTimeBtn;
    @BindView(R.id.limit_time_count)
    TextView mLimitTimeCount;
    @BindView(R.id.voice_main_bg)
    View mFragmentBackground;
    @BindView(R.id.voice_main_rebuy_barn)
    View mDiscoverRebuy;
    @BindView(R.id.rebuy_red_dot)
    View mRebuyRed;
    @BindView(R.id.circle_line)
    View mCircleLineView;
    @BindView(R.id.music_note1)
    LottieAnimationView mMusicNote1;
    @BindView(R.id.music_note2)
    LottieAnimationView mMusicNote2;
    @BindView(R.id.reaction_joy_anim_view)
    LottieAnimationView mReactionJoyAnimView;
    @BindView(R.id.reaction_clam_anim_view)
    LottieAnimationView mReactionClamAnimView;
    @BindView(R.id.reaction_heart_anim_view)
    LottieAnimationView mReactionHeartAnimView;
    @BindView(R.id.reaction_fist_send_anim_view)
    LottieAnimationView mReactionFistSendAnimView;
    @BindView(R.id.reaction_fist_receive_anim_view)
    LottieAnimationView mReactionFistReceiveAnimView;
    private VoiceCallbackAdapter callbackAdapter;
    private VoiceDialogManager voiceDialogManager;
    private VoiceFragmentManager voiceFragmentManager;
    private CountDownTimer countDownTimer;
    /**
     * The shake animation is loaded from the application context when the fragment is constructed.
     * It is therefore ready before any view exists and is shared by every start and cancel on
     * mPhoneIconView.
     */
    private Animation phoneAnimation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.shake);
    /**
     * Restarting the animation from onAnimationEnd makes the phone icon shake continuously. This
     * lasts only while changeToMatchingState has this listener attached. changeToPrepareState
     * detaches it to stop the loop.
     */
    private Animation.AnimationListener phoneAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPhoneIconView.startAnimation(phoneAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Maps SOUND_RING and SOUND_TONE to the ids that SoundPool.load returned. A key is missing if
     * loading its raw resource threw NotFoundException, and playSound then does nothing for it.
     */
    HashMap<Integer, Integer> soundIds = new HashMap<>();
    /**
     * The pool holds at most four simultaneous streams on the music stream. onDestroy releases it
     * after stopSound, so the pool cannot be reused once the fragment is destroyed.
     */
    SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
    /**
     * Stream id of the clip that is playing, or 0 when nothing is playing. stopSound resets it to
     * 0 so a second stop is a no-op.
     */
    private int soundStreamId;
    /**
     * Set when onMatchReceived already revealed the partner's avatar, name and gender icon.
     * onMatchAccepted then skips filling them in again, and resetMatchUser clears the flag for the
     * next match.
     */
    private boolean avatarLoaded;
    private ChatPresenter presenter;
    private Handler handler;
    private KeyboardAwarePopup keyboardPopup;
    private BaseView baseView;
    private BaseLocationActivity host;
    private View rootView;
    /**
     * Remembers the last updateAdVisibility request. The ad dialog's confirm callback clears it
     * once the side button is hidden.
     */
    private boolean adShown;
    /**
     * Becomes true once a rebuy offer with at least one gem entry arrives. No code shown resets
     * it, so the rebuy entry stays eligible for male users for the rest of the fragment's life.
     */
    private boolean rebuyAvailable;
    /**
     * Tracks whether onViewDidAppear or onViewDidDisappear was called last. isCurrentVoice uses
     * it, and so does the ban warning, which is shown only while the page is visible.
     */
    private boolean viewVisible;
    /**
     * Mirrors the chat EditText focus as reported to onInputFocusChanged. keyboardListener reads
     * it to decide whether a negative height starts a hiding phase.
     */
    private boolean inputFocused;
    /**
     * Set after a negative keyboard height arrives while the input is unfocused. While it is set,
     * the following height-0 reports are ignored instead of hiding the input again.
     */
    private boolean keyboardHiding;
    /**
     * Registered in onResume and removed in onPause, so the countdown text and the button
     * visibility update only while the fragment is resumed.
     */
    private LimitTimeProductManager.LimitTimeListener limitTimeListener
            = new LimitTimeProductManager.LimitTimeListener() {
        @Override
        public void onCountdown(String countDown) {
            mLimitTimeCount.setText(countDown);
        }

        @Override
        public void onShowChanged(boolean show) {
            mLimitTimeBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onShown() {
            // onShown can arrive after onDestroy has cleared the presenter, hence the null check.
            if (presenter != null) {
                presenter.onShowDetail();
            }
        }
    };

    /**
     * When set, onAgoraPermissionReady starts a match right after the call is prepared and then
     * clears the flag. A start requested early therefore runs once.
     */
    private boolean pendingStartMatch;

    /**
     * The dialog the voice page holds (see VoiceFragment.setDialog); it is closed with this page.
     */
    private AppCompatDialog hostDialog;

    /**
     * Returns the match area to its idle look. It hides the received-match panel, the partner
     * background, the Next button, connection and visualizer views and the music notes. It shows
     * the radar, stops any ring or tone, and tells the mini view to do the same.
     */
    private void changeToPrepareState() {
        LOG.debug("changeToPrepareState()");
        AnimationHelper.getInstance().hideVisibleViews(0, DensityUtils.dpToPx(20.0F),
                mReceiveMatchWrapper);
        mBgAvatarView.setVisibility(View.GONE);
        mNextBtn.setVisibility(View.GONE);
        mConnecting.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.GONE);
        mCircleLineView.setVisibility(View.GONE);
        mMusicNote1.setVisibility(View.GONE);
        mMusicNote2.setVisibility(View.GONE);
        // Animation.cancel can report the end to its listener, and that listener would start the
        // shake again. It is detached first so the cancel really stops the loop.
        phoneAnimation.setAnimationListener(null);
        phoneAnimation.cancel();
        mMatchingWrapper.setVisibility(View.VISIBLE);
        mRadarView.setVisibility(View.VISIBLE);
        stopSound();
        getMinVoiceView().changeToPrepareState();
    }

    /**
     * Clears every field of the previous partner before a new match is shown. It also restores the
     * avatar to 120 dp with a 30 dp info margin, undoing the 140 dp and 60 dp that
     * changeToVoiceChatState applies.
     */
    private void resetMatchUser() {
        mBgAvatarView.setImageResource(0);
        mMatchUserAvatar.setImageResource(R.drawable.otherguy_bg_plain);
        mVoiceVisualizer.clear();
        mVoiceVisualizer.setVisibility(View.GONE);
        mMatchUserCountryContent.setVisibility(View.GONE);
        mMatchUserAge.setText("");
        mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mMatchUserCountryFlag.setImageResource(0);
        mMatchUserCountryDes.setText(" ");
        mMatchUserName.setText("");
        mMatchUserName.setVisibility(View.GONE);
        ViewGroup.LayoutParams avatarParams = mMatchUserAvatarWrapper.getLayoutParams();
        avatarParams.height = DensityUtils.dpToPx(120.0F);
        avatarParams.width = DensityUtils.dpToPx(120.0F);
        mMatchUserAvatarWrapper.setLayoutParams(avatarParams);
        ViewUtils.setMargins(mMatchUserInfo, 0, DensityUtils.dpToPx(30.0F), 0, 0);
        avatarLoaded = false;
    }

    /**
     * Each time the page appears it registers the callback adapter on the host again. If
     * hasCamera() is true, it starts the voice call path through onAgoraPermissionReady and
     * resumes voice. Otherwise it only prepares the call and keeps voice paused.
     */
    public void onViewDidAppear() {
        LOG.debug("onViewDidAppear :{}", getContainer().hasCamera());
        getContainer().setCallback(callbackAdapter);
        viewVisible = true;
        if (getContainer().hasCamera()) {
            onAgoraPermissionReady();
            getContainer().onResumeVoice();
        } else {
            getVoiceFragment().prepareCall();
            getContainer().onPauseVoice();
        }
    }

    /**
     * The presenter must still be set here, because it is told the view is hidden without a null
     * check.
     */
    public void onViewDidDisappear() {
        LOG.debug("onViewDidDisappear");
        viewVisible = false;
        presenter.onViewHidden();
    }

    /**
     * ClickUtils.isFastClick drops rapid repeat taps, so the limited-time dialog opens at most
     * once per burst of taps.
     */
    public void onLimitClick(View v) {
        if (ClickUtils.isFastClick()) return;
        LOG.debug("onLimitClick()");
        LimitTimeProductManager.getInstance().showDialog(getContainer().getSupportFragmentManager());
    }

    /**
     * Returns false and leaves the field alone when the text is empty. Otherwise it hands the text
     * to presenter.onLinkClicked, empties the field and drops focus, which also lets the focus
     * listener hide the keyboard.
     */
    private boolean sendChatMessage() {
        String text = mEditChatMessage.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        presenter.onLinkClicked(text);
        mEditChatMessage.setText("");
        mEditChatMessage.clearFocus();
        return true;
    }

    /**
     * Both filter entries (the male filter text and the female preference) forward to the same
     * presenter call. Which dialog follows is up to the presenter, and it reaches back through
     * showFilterDialog or showUnlockDialog.
     */
    @OnClick(R.id.discover_filter)
    public void onMatchFilterClick() {
        presenter.onCallConnected();
    }

    @OnClick(R.id.main_female_pre_match_filter)
    public void onFemaleMatchFilterClick() {
        presenter.onCallConnected();
    }

    /**
     * Shows the info dialog with a confirm callback. On confirm, if the presenter reports an
     * active call, the side ad button is hidden and adShown is cleared; otherwise only an error is
     * logged. canConfirm returns true in both cases, so the dialog always accepts the confirm.
     */
    @OnClick(R.id.voice_match_deeplink)
    public void onAdPlayClick(View view) {
        if (ClickUtils.isFastClick()) return;
        VoiceTipDialog tipDialog = voiceDialogManager.getInfoDialog();
        tipDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
            @Override
            public boolean canConfirm() {
                if (presenter.isCallActive()) {
                    hideAdSideButton();
                    adShown = false;
                } else {
                    LOG.error("onAdPlayClick play failed");
                }
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
        tipDialog.showDialog(getDialogFragmentManager());
    }

    /**
     * Dialogs are attached to the host activity's fragment manager when the base view has one, as
     * in the full-screen voice activity. Otherwise the fragment's own manager is used.
     */
    public FragmentManager getDialogFragmentManager() {
        if (baseView.getHostActivity() != null) {
            return baseView.getHostActivity().getSupportFragmentManager();
        }
        return getFragmentManager();
    }

    /**
     * The hide animation runs only when the button is visible, so repeated calls don't animate an
     * already hidden view.
     */
    private void hideAdSideButton() {
        if (mAdSideBtn.getVisibility() == View.VISIBLE) {
            AnimationHelper.getInstance().hideVisibleViews(0, 0, mAdSideBtn);
        }
    }

    /**
     * Next skips the partner currently offered by asking the presenter to search again with the
     * reason string "skipped".
     */
    @OnClick(R.id.next_btn)
    public void onNextClick() {
        if (ClickUtils.isFastClick()) return;
        presenter.onSearch("skipped");
    }

    @OnClick(R.id.send_message_view)
    public void onSendMessageBtnClicked(View v) {
        // The send button disables itself on tap. onInputMessageChanged makes it clickable again
        // once the field holds non-blank text.
        v.setClickable(false);
        sendChatMessage();
    }

    @OnClick(R.id.match_exit_button_view)
    public void onExitMatchBtnClicked(View v) {
        voiceDialogManager.getExitDialog().showDialog(getDialogFragmentManager());
    }

    /**
     * Without a host activity, minimise starts the random-chat service (unless it is already
     * active) and asks the base view to refresh. With a host activity, it finishes that activity.
     */
    @OnClick(R.id.voice_main_mini_mode)
    public void onMinModeBtnClicked(View v) {
        if (baseView.getHostActivity() == null) {
            if (!VoiceMinManager.getInstance().isServiceActive()) {
                VoiceMinManager.getInstance().startRandomChat();
            }
            baseView.onRefreshView();
        } else {
            baseView.getHostActivity().finish();
        }
    }

    /**
     * The method returns true, marking the key event as handled, only when a message was actually
     * sent. Either the IME send action or a down press of Enter triggers a send, and event may be
     * null for IME actions.
     */
    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
        boolean done = false;
        if (actionId == EditorInfo.IME_ACTION_SEND
                || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            done = sendChatMessage();
        }
        return done;
    }

    /**
     * The six filter toggles only forward the presenter's choice to the shared filter dialog,
     * which updates its own selection state.
     */
    @Override
    public void unselectGirlFilter() {
        voiceDialogManager.getFilterDialog().selectGirl(false);
    }

    @Override
    public void selectGirlFilter() {
        voiceDialogManager.getFilterDialog().selectGirl(true);
    }

    @Override
    public void selectBoyFilter() {
        voiceDialogManager.getFilterDialog().selectBoy(true);
    }

    @Override
    public void unselectBoyFilter() {
        voiceDialogManager.getFilterDialog().selectBoy(false);
    }

    @Override
    public void selectLgbtqFilter() {
        voiceDialogManager.getFilterDialog().selectLgbtq(true);
    }

    @Override
    public void unselectLgbtqFilter() {
        voiceDialogManager.getFilterDialog().selectLgbtq(false);
    }

    /**
     * Must be called before onCreate, which calls presenter.init. It builds the three managers
     * with this presenter and this fragment, the Handler used by startMatch, and the callback
     * adapter that onViewCreated and onViewDidAppear register on the host.
     */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        voiceFragmentManager = new VoiceFragmentManager(this.presenter,
                this);
        voiceDialogManager = new VoiceDialogManager(this.presenter,
                this);
        voiceViewManager = new VoiceViewManager(this.presenter,
                this);
        handler = new Handler();
        callbackAdapter = new VoiceCallbackAdapter(this);
    }

    private MinVoiceView minVoiceView;
    private VoiceViewManager voiceViewManager;

    /**
     * The mini view is fetched from VoiceMinManager once and cached, so every state change here
     * reaches the same MinVoiceView instance.
     */
    public MinVoiceView getMinVoiceView() {
        if (minVoiceView == null) {
            minVoiceView = VoiceMinManager.getInstance().getMinView();
        }
        return minVoiceView;
    }

    /**
     * Opens the VIP store from the host activity, tagged with the source "stage1_voice".
     */
    @OnClick(R.id.voice_home_call_purchase)
    public void onPrimeBtnClick() {
        if (ClickUtils.isFastClick()) return;
        IntentNavigator.openVipStoreWithSource(host, "stage1_voice");
    }

    /**
     * Forwards the tap to the presenter. It also records in preferences that the rebuy red dot was
     * seen, so updateRebuyVisibility keeps the dot hidden from then on.
     */
    @OnClick(R.id.discover_rebuy_layout)
    public void onRebuyClick() {
        if (ClickUtils.isFastClick()) return;
        presenter.onCallResumed();
        mRebuyRed.setVisibility(View.GONE);
        PreferenceHelper.getInstance().putBoolean("HAS_SHOW_REBUY_RED_DOT", true);
    }

    /**
     * Entering the recent list stores a preference flag and hides the red dot. setupViews reads
     * the same flag, so the dot stays hidden across launches.
     */
    @OnClick(R.id.discover_match_recent)
    public void onRecentHistoryClick() {
        if (ClickUtils.isFastClick()) return;
        PreferenceHelper.getInstance().putBoolean("HAS_ENTER_VOICE_RECENT", true);
        mRecentRedDot.setVisibility(View.GONE);
        IntentNavigator.openRecent(host, "voice");
    }

    @OnClick(R.id.match_option_prime_tips)
    public void onVipTipClick(View view) {
        if (ClickUtils.isFastClick()) return;
        LOG.debug("onVipTipClick()");
        IntentNavigator.openVipStoreWithSource(getActivity(), "voice_stage_2");
    }

    @OnClick(R.id.holla_team)
    public void onHollaTeamClick(View view) {
        if (ClickUtils.isFastClick()) return;
        LOG.debug("onHollaTeamClick()");
        // Fetches the conversation for uid 1 and opens it only if the fetched model reports
        // isHollaTeam(). The callback first checks that the activity still exists and is not
        // destroyed, since the fetch finishes asynchronously.
        ConversationManager.getInstance().getConversationByUid(1L,
                new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper model) {
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            if (model.isHollaTeam()) {
                                IntentNavigator.openChatForConversation(
                                        VoiceMainFragment.this.getContainer(), model);
                            }
                        }
                    }
                });
    }

    /**
     * Paging back to this page makes the root visible again.
     */
    @Override
    public void onScrollIn() {
        LOG.debug("onScrollIn");
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * When paged away, the root turns invisible rather than gone, so its layout stays measured.
     * The view pager scroll is reset and the presenter is notified with the title string
     * "skipped".
     */
    @Override
    public void onScrollOut() {
        LOG.debug("onScrollOut");
        rootView.setVisibility(View.INVISIBLE);
        getVoiceFragment().resetViewPagerScroll();
        presenter.onTitleChanged("skipped");
    }

    @Override
    public void attachToMatchUserView(long slot, String avatarUrl, OldMatch match) {
        LOG.debug("attachToMatchUserView ()");
        keyboardPopup.setKeyboardListener(keyboardListener);
        voiceViewManager.getMatchUserView().showMatch(match, false, presenter.getUser());
        showMatchControls();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The start progress is captured once, so the timer always interpolates from wherever
        // onMatchAccepted's 0.75 to 0.95 ramp stopped.
        final float progress = mAcceptProgress.getProgress();
        // An empty URL, used when there is no first match user, makes changeToVoiceChatState skip
        // the blurred background.
        final String matchOClUrl = match.getMatchRoom().getFirstMatchUserWrapper() != null
                ? match.getMatchRoom().getFirstMatchUserWrapper().getMiniAvatar() : "";
        countDownTimer = new CountDownTimer(300, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (baseView == null) {
                    return;
                }
                // For example, with a start progress of 0.8 and 150 ms left, the result is 1 - 0.5
                // × 0.2 = 0.9. At the first tick (about 300 ms left) it is 0.8, and it nears 1 as
                // the time runs out.
                float newProgress = 1 - millisUntilFinished / 300f * (1 - progress);
                mAcceptProgress.setProgress(newProgress);
                getMinVoiceView().setAcceptProgress(newProgress);
            }

            @Override
            public void onFinish() {
                // The timer can still fire after onDestroy has cleared baseView, so both callbacks
                // stop in that case.
                if (baseView == null) {
                    return;
                }
                mAcceptProgress.setProgress(1);
                // The ring is pinned to full before the view changes, because the last onTick may
                // stop short of 1.
                changeToVoiceChatState(avatarUrl, matchOClUrl);
            }
        };
        countDownTimer.start();
        getMinVoiceView().setMatchUser(voiceViewManager.getMatchUserView());
    }

    /**
     * Rebuilds the keyboard popup against a newly attached activity. refreshKeyboardPopup does the
     * same against the current host.
     */
    public void attachActivity(AppCompatActivity activity) {
        setupKeyboardPopup(activity);
    }

    public void refreshKeyboardPopup() {
        setupKeyboardPopup(getContainer());
    }

    /**
     * The old popup's listener is detached before release so it gets no height events during
     * teardown, then moved onto the new popup. Both popups are bound to the activity passed in.
     */
    private void setupKeyboardPopup(Activity activity) {
        KeyboardHeightListener listener = null;
        if (keyboardPopup != null) {
            listener = keyboardPopup.getKeyboardListener();
            keyboardPopup.setKeyboardListener(null);
            keyboardPopup.release();
        }
        keyboardPopup = new KeyboardAwarePopup(activity);
        // Without a root view, the new popup is created but is not shown and does not receive the
        // old listener.
        if (rootView != null) {
            final KeyboardHeightListener finalListener = listener;
            // keep the previous keyboard listener on the new popup
            rootView.post(() -> {
                keyboardPopup.showPopup();
                if (finalListener != null) {
                    keyboardPopup.setKeyboardListener(finalListener);
                }
            });
        }
    }

    /**
     * The page counts as inactive whenever it lives inside a separate host activity. Otherwise the
     * result is isCreated, which onSaveInstanceState sets to true and onResume sets back to false.
     */
    @Override
    public boolean isActive() {
        if (baseView != null) {
            if (baseView.getHostActivity() != null) {
                return false;
            }
        }
        return isCreated;
    }

    /**
     * Normal users and users flagged as PC girls get the full-screen and filter taps enabled and
     * the verify view hidden. Any other user gets both taps disabled and sees the verify view for
     * their account. An open filter dialog is dismissed either way.
     */
    @Override
    public void onUserChanged(OldUser user) {
        voiceDialogManager.getFilterDialog().dismissInternal();
        if (user.isNormalUser() || user.getIsPcGirl()) {
            fullLayoutHit.setClickable(true);
            mMatchFilterView.setClickable(true);
            voiceViewManager.getPcGirlVerifyView().hide();
        } else {
            fullLayoutHit.setClickable(false);
            mMatchFilterView.setClickable(false);
            PcGirlVerifyView verifyView = voiceViewManager.getPcGirlVerifyView();
            verifyView.setUser(user);
            verifyView.show();
        }
    }

    /**
     * If the mini service is running without its max view, the method brings MainActivity to the
     * discover target and calls itself again after 200 ms. This repeats until that condition no
     * longer holds, and only then opens the store with the insufficient-gems tip.
     */
    @Override
    public void onGemsNotEnough() {
        LOG.debug("onGemsNotEnough");
        if (VoiceMinManager.getInstance().isServiceActive() && !VoiceMinManager.getInstance().isMaxActive()) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("TARGET", "GO_TO_DISCOVER");
            startActivity(intent);
            ThreadUtils.getMainHandler().postDelayed(this::onGemsNotEnough, 200);
        } else {
            openStore(StoreTip.match_no, StoreChannel.insufficient);
        }
    }

    @Override
    public void onMatchRequestFailed() {
        LOG.debug("onMatchRequestFailed()");
    }

    /**
     * pause only silences the ring or tone; the call state is left unchanged.
     */
    @Override
    public void pause() {
        stopSound();
    }

    /**
     * When the mini service is active, the match is left running and the sound keeps playing, so
     * minimising does not end the chat. Otherwise the presenter is cleared and sound stops. The
     * limited-time listener is removed in both cases.
     */
    @Override
    public void onPause() {
        super.onPause();
        LOG.debug("onPause:");
        if (!VoiceMinManager.getInstance().isServiceActive()) {
            presenter.onClear();
            stopSound();
        }
        LimitTimeProductManager.getInstance().removeListener(limitTimeListener);
    }

    /**
     * Resets isCreated, so isActive reports false until the next onSaveInstanceState. It then
     * refreshes the child fragments and dialogs, resumes the presenter and registers the
     * limited-time listener that onPause removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        LOG.debug("onResume:");
        isCreated = false;
        voiceFragmentManager.pauseFragments();
        voiceDialogManager.updateDialogs();
        presenter.onResume();
        LimitTimeProductManager.getInstance().addListener(limitTimeListener);
    }

    private void handleFriendCall() {
    }

    /**
     * Both the start prompt and the avatar wrapper start a match, behind the same fast-click
     * guard.
     */
    @OnClick({R.id.start_middle_toast, R.id.match_user_avatar_wrapper})
    public void onStartMatchBtnClicked(View v) {
        if (ClickUtils.isFastClick()) return;
        LOG.debug("onStartMatchBtnClicked");
        startMatch();
    }

    /**
     * Starts the voice call, lets the presenter know permissions are ready and refreshes match
     * data. A start that was waiting in pendingStartMatch then runs, and the flag is cleared
     * afterwards so it runs only once.
     */
    @Override
    public void onAgoraPermissionReady() {
        LOG.debug("onAgoraPermissionReady");
        getVoiceFragment().startVoiceCall();
        presenter.onPermissionReady();
        presenter.refreshMatchData();
        if (pendingStartMatch) {
            startMatch();
            pendingStartMatch = false;
        }
    }

    /**
     * In FRIEND_CALL mode this returns without starting a random match. A start also does nothing
     * unless hasCamera() is true.
     */
    private void startMatch() {
        if (VoiceMinManager.getInstance().getMatchMode() == VoiceMinManager.MatchMode.FRIEND_CALL) {
            handleFriendCall();
            return;
        }
        if (getContainer().hasCamera()) {
            // Swiping is disabled and the layout switches to its matching form before the data
            // refresh and call state update, so the pager cannot move off the page mid-match.
            getVoiceFragment().setSwipeEnabled(false);
            updateMatchingLayout(false, null);
            voiceViewManager.getBannedView().hide();
            refreshData(false, true, true, 0);
            getVoiceFragment().getCallState().updateState(true, true, 0);
            mTabShadow.setVisibility(View.GONE);
            // The screen stays on for the whole match. onMeLeave clears the flag again.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // After 200 ms the exit and minimise buttons animate in and the presenter learns the
            // page is visible. If the view, dialog manager or presenter is gone by then, because
            // the fragment was destroyed, the runnable does nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null || voiceDialogManager == null || presenter == null)
                        return;
                    presenter.onVisibilityChanged(true);
                    AnimationHelper.getInstance().showHiddenViews(0, 0,
                            mMatchExitView,
                            mMinModeBtn);
                }
            }, 200);
        }
    }

    /**
     * The unlock payment shows a blocking loading dialog. Success or completion hides it again;
     * success also refreshes the ban view with a null config.
     */
    @Override
    public void onPayForUnlockStart() {
        LOG.debug("onClickPayForUnlock()");
        showLoadingDialog();
    }

    @Override
    public void onPayForUnlockSuccess(OldUser user) {
        LOG.debug("onPayForUnlockSuccess()");
        hideLoadingDialog();
        onRefreshBanView((AppConfigInformation) null, user);
    }

    @Override
    public void onPayForUnlockDone() {
        LOG.debug("onClickPayForUnlock()");
        hideLoadingDialog();
    }

    /**
     * A gone activity skips the dialog. hideLoadingDialog has no such check, so dismiss must be
     * safe on a dialog that was never shown.
     */
    public void showLoadingDialog() {
        LOG.debug("showLoadingDialog");
        if (IntentNavigator.isActivityGone(getActivity())) {
            return;
        }
        voiceDialogManager.getLoadingDialog().show();
    }

    private void hideLoadingDialog() {
        LOG.debug("hideLoadingDialog");
        voiceDialogManager.getLoadingDialog().dismiss();
    }

    /**
     * Loads both clips into the pool at priority 1. A missing raw resource is only printed and
     * leaves that key out of soundIds.
     */
    private void loadSounds() {
        try {
            soundIds.put(SOUND_RING, soundPool
                    .load(CCApplication.getInstance(), R.raw.ring, 1));
            soundIds.put(SOUND_TONE, soundPool
                    .load(CCApplication.getInstance(), R.raw.tone, 1));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops whatever plays first, so at most one clip owned by this fragment sounds at a time.
     */
    private void playSound(int soundId) {
        stopSound();
        if (soundIds.get(soundId) == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) CCApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is the music stream's current level divided by its maximum. For example, 5 of
        // 15 gives about 0.33 for both channels. The ints are read into floats, so the division is
        // not truncated.
        float volume = streamVolumeCurrent / streamVolumeMax;
        // the ring tone loops until stopped
        soundStreamId = soundPool.play(soundIds.get(soundId), volume, volume, 1,
                soundId == SOUND_RING ? -1 : 0, 1f);
    }

    /**
     * SoundPool.play returns 0 when it fails, so 0 safely means there is no stream to stop.
     */
    private void stopSound() {
        if (soundStreamId != 0) {
            soundPool.stop(soundStreamId);
            soundStreamId = 0;
        }
    }

    /**
     * Opens the store from the gem counter with the discovery_voice channel and the common tip.
     */
    @OnClick(R.id.match_option_gem_view)
    public void onMatchOptionGems() {
        IntentNavigator.openStore(host, StoreChannel.discovery_voice, StoreTip.common, true);
    }

    private void onAppConfigLoaded(AppConfigInformation appConfigInformation) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs the full teardown: it unregisters the host callback, releases the keyboard popup,
     * destroys the presenter and releases the managers, then clears the references. Late callbacks
     * that check voiceViewManager for null therefore stop quietly.
     */
    @Override
    public void onDestroy() {
        LOG.debug("onDestroy");
        getContainer().setCallback(null);
        if (keyboardPopup != null) {
            keyboardPopup.release();
        }
        presenter.destroy();
        voiceViewManager.release();
        voiceFragmentManager.release();
        voiceViewManager = null;
        voiceFragmentManager = null;
        voiceDialogManager = null;
        presenter = null;
        baseView = null;
        host = null;
        // The timer is cancelled after baseView is cleared, so a tick that slips in between still
        // returns early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The held dialog is dismissed only if it is showing, then dropped so it is not kept alive
        // after the fragment.
        if (hostDialog != null && hostDialog.isShowing()) {
            hostDialog.dismiss();
        }
        hostDialog = null;
        // The stream is stopped before the pool is released, because release ends the pool.
        stopSound();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onQuit() {

    }

    @Override
    public void onHideDetail() {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * In RANDOM_CHAT mode the presenter is not started here, since that chat is already running
     * through the mini service.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode()) {
            return;
        }
        presenter.onStart();
    }

    /**
     * As in onPause, the presenter is stopped and sound silenced only when the mini service is not
     * keeping the chat alive.
     */
    @Override
    public void onStop() {
        LOG.debug("onStop");
        if (!VoiceMinManager.getInstance().isServiceActive()) {
            presenter.onStop();
            stopSound();
        }
        super.onStop();
    }

    /**
     * presenter.init runs here, so setPresenter must have been called before the fragment is
     * created. The sound clips are loaded once per fragment instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.init();
        loadSounds();
    }

    /**
     * Setting isCreated here, and clearing it in onResume, makes isActive true only between state
     * saving and the next resume.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        LOG.debug("onSaveInstanceState");
        isCreated = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * The finished-start callback is handled exactly like a successful start.
     */
    @Override
    public void onMatchStartFinished(
            OldUser lastUser,
            AppConfigInformation appConfigInformation, VoiceOption option,
            VipStatusInfo vipStatusInfo) {
        LOG.debug("onMatchStartFinished currentUser={} appConfigInformation={}", lastUser,
                appConfigInformation);
        onMatchStartSuccess(lastUser, appConfigInformation, option, vipStatusInfo);
    }

    /**
     * New user data reaches the filter dialog only if that dialog asked to be shown. The gem
     * counter is overwritten directly, without the rising animation that updateMoneyText uses.
     */
    @Override
    public void onGetMatchDataRefreshed(OldUser user) {
        LOG.debug("onGetMatchDataRefreshed");
        VoiceFilterDialog dialog = voiceDialogManager.getFilterDialog();
        if (dialog.isShowRequested()) {
            dialog.setUser(user);
        }
        mNavigationOptionMoneyText.setText(String.valueOf(user.getMoney()));
    }

    /**
     * Both match-data failure callbacks hide the loader, re-enable swiping and return the layout
     * to the prepare state for the given user.
     */
    @Override
    public void onGetMatchDataWithMatchFailed(OldUser user) {
        LOG.debug("onGetMatchDataWithMatchFailed");
        hideLoadingDialog();
        onMatchRequestFailed();
        getVoiceFragment().setSwipeEnabled(true);
        updateMatchingLayout(true, user);
    }

    @Override
    public void onGetMatchDataFinished() {
        LOG.debug("onGetMatchDataFinished");
        hideLoadingDialog();
    }

    @Override
    public void onGetMatchDataFailed(OldUser currentUser) {
        LOG.debug("onGetMatchDataFailed");
        hideLoadingDialog();
        onMatchRequestFailed();
        getVoiceFragment().setSwipeEnabled(true);
        updateMatchingLayout(true, currentUser);
    }

    /**
     * Puts the page into the matching state. It hides the leave and failed messages and the
     * loader, shows the exit and minimise buttons, and starts the ringing animation. It also marks
     * the call state as matching, locks swiping and keeps the screen on. The prime tip is visible
     * only for a male user.
     */
    @Override
    public void onMatchStartSuccess(
            OldUser lastUser,
            AppConfigInformation appConfigInformation, VoiceOption option,
            VipStatusInfo vipStatusInfo) {
        LOG.debug("onMatchStartSuccess currentUser={} appConfigInformation={}",
                lastUser, appConfigInformation);
        voiceFragmentManager.getLeaveFragment().hideVoice();
        voiceFragmentManager.getFailedFragment().hideVoice();
        hideLoadingDialog();
        mInputLayout.setVisibility(View.GONE);
        mMatchExitView.setVisibility(View.VISIBLE);
        mMinModeBtn.setVisibility(View.VISIBLE);
        changeToMatchingState(lastUser, appConfigInformation, option);
        ViewUtils.setMargins(fullLayout, 0, DensityUtils.dpToPx(-57.0F), 0, 0);
        refreshData(false, true, false, 0);
        getVoiceFragment().getCallState().updateState(true, false, 0);
        mTabShadow.setVisibility(View.GONE);
        getVoiceFragment().setSwipeEnabled(false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        updateOptionViews(option, lastUser);

        if (lastUser != null && lastUser.isMale()) {
            mPrimeTipView.setVisibility(View.VISIBLE);
        } else {
            mPrimeTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the ring, the circle line and the first music note, and starts the looping phone
     * shake. The second note, the circle animation and the loading tips appear only 300 ms later,
     * and only if the match is still loading.
     */
    private void changeToMatchingState(OldUser user, AppConfigInformation appConfigInformation,
                                       VoiceOption option) {
        LOG.debug("changeToMatchingState()");
        // The fade is set up before any visibility change, so all the hide and show steps below
        // animate as one transition.
        TransitionManager.beginDelayedTransition(mMatchingWrapper, new android.support.transition.Fade());
        mReceiveMatchWrapper.setVisibility(View.GONE);
        mBgAvatarView.setVisibility(View.GONE);
        mStartMiddleToast.setVisibility(View.GONE);
        mRadarView.setVisibility(View.GONE);
        AnimationHelper.getInstance().showViewsScaled(0, true, mCircleLineView, mMusicNote1);
        AnimationHelper.getInstance().scaleViewsIn(0, true, mPhoneIconView);
        mPhoneIconView.setVisibility(View.VISIBLE);
        phoneAnimation.setAnimationListener(phoneAnimationListener);
        mPhoneIconView.startAnimation(phoneAnimation);
        mMusicNote2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 300 ms delay can outlast the match or the fragment's attachment. isAdded and
                // presenter.isLoading decide whether the late part still applies.
                if (isAdded() && presenter.isLoading()) {
                    mMusicNote2.setProgress(0);
                    mMusicNote2.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) mCircleLineView.getBackground()).start();
                    // The loading tips fragment needs both the user and the config. When either is
                    // missing, only the animations start. option is then read without a null
                    // check.
                    if (user != null && appConfigInformation != null) {
                        VoiceLoadingFragment loadingFragment = voiceFragmentManager.getLoadingFragment();
                        loadingFragment.initialize(appConfigInformation, user, option.isSpendGemsGender());
                        loadingFragment.showVoice();
                    }
                }
            }
        }, 300);
        playSound(SOUND_RING);
        getMinVoiceView().changeToMatchingState();
    }

    /**
     * The limit dialog is shown only while a match is active, or in random-chat mode.
     */
    @Override
    public void showLimitDialog(OldUser user, VoiceOption option, AppConfigInformation
            appConfigInformation) {
        if (!isMatchActive()) {
            return;
        }
        voiceDialogManager.getLimitDialog().showDialog(getDialogFragmentManager());
    }

    /**
     * The loader is hidden even when no match is active. Views update only if the host reports
     * hasCamera(). The filter appears at 0.7 alpha for men, the female preference for women, and
     * the layout returns to the prepare state.
     */
    @Override
    public void onMatchOptionUpdated(OldUser currentUser, VoiceOption option) {
        hideLoadingDialog();
        if (!isMatchActive()) {
            return;
        }
        if (getContainer().hasCamera()) {
            mMatchFilterText.setText(option.getGenderString());
            updateOptionViews(option, currentUser);
            if (currentUser != null) {
                if (currentUser.isMale()) {
                    AnimationHelper.getInstance().showViewsWithAlpha(0, 0, 0.7f,
                            mMatchFilterView);
                }
                if (currentUser.isFemale()) {
                    AnimationHelper.getInstance().showHiddenViews(0, 0,
                            mFemalePreference);
                }
            }
            updateMatchingLayout(true, currentUser);
        }
    }

    /**
     * Shows the gender-specific filter entry, sets the filter label and then tells the presenter
     * the option is ready. The views are updated before the presenter continues.
     */
    @Override
    public void onMatchOptionReady(OldUser currentUser, VoiceOption option) {
        if (currentUser != null) {
            if (currentUser.isMale()) {
                mMatchFilterView.setVisibility(View.VISIBLE);
            }
            if (currentUser.isFemale()) {
                mFemalePreference.setVisibility(View.VISIBLE);
            }
        }
        mMatchFilterText.setText(option.getGenderString());
        presenter.onOptionReady();
    }

    /**
     * Unlike onMatchOptionReady, this also refreshes the gem counter and the prime tip through
     * updateOptionViews, and it does not notify the presenter.
     */
    @Override
    public void onVoiceOptionLoaded(VoiceOption option, OldUser currentUser) {
        if (currentUser != null && currentUser.isMale()) {
            mMatchFilterView.setVisibility(View.VISIBLE);
        }
        if (currentUser != null && currentUser.isFemale()) {
            mFemalePreference.setVisibility(View.VISIBLE);
        }
        mMatchFilterText.setText(option.getGenderString());
        updateOptionViews(option, currentUser);
    }

    /**
     * An empty gem list leaves the flag untouched, so an earlier offer stays available.
     */
    @Override
    public void onRebuyMatchLoaded(RebuyMatchGem rebuyMatchGem) {
        if (rebuyMatchGem.getGemsList().size() > 0) {
            rebuyAvailable = true;
        }
    }

    @Override
    public void showRebuyDialog(RebuyMatchGem rebuyMatchGem, AppConfigInformation appConfigInformation,
                                OldUser oldUser) {
        DiscoverRebuyDialog discoverRebuyDialog = voiceDialogManager.getRebuyDialog();
        discoverRebuyDialog.setRebuyMatch(rebuyMatchGem, appConfigInformation, oldUser);
        discoverRebuyDialog.showDialog(getDialogFragmentManager());
    }

    /**
     * The rebuy entry shows only for a male user with an offer loaded. Its red dot shows until
     * onRebuyClick stores the seen flag.
     */
    private void updateRebuyVisibility(boolean male) {
        if (male && rebuyAvailable) {
            mDiscoverRebuy.setVisibility(View.VISIBLE);
            boolean hasShownRebuyRedDot = PreferenceHelper.getInstance()
                    .getBoolean("HAS_SHOW_REBUY_RED_DOT", false);
            mRebuyRed.setVisibility(!hasShownRebuyRedDot ? View.VISIBLE : View.GONE);
        } else {
            mDiscoverRebuy.setVisibility(View.GONE);
        }
    }

    /**
     * A banned user never sees the busy dialog, and neither does anyone when no match is active.
     */
    @Override
    public void showServerBusyDialog(VoiceOption voiceOption, OldUser oldUser) {
        if (!oldUser.isBanned() && isMatchActive()) {
            VoiceServerBusyDialog tipDialog = voiceDialogManager.getBusyDialog();
            tipDialog.setOption(voiceOption);
            tipDialog.showDialog(getDialogFragmentManager());
        }
    }

    /**
     * The dialog is set up with the user, option, config, presenter and VIP status before it is
     * shown, so it opens in a consistent state.
     */
    @Override
    public void showFilterDialog(OldUser user, VoiceOption option,
                                 AppConfigInformation appConfigInformation) {
        VoiceFilterDialog filterDialog = voiceDialogManager.getFilterDialog();
        filterDialog.initialize(user, option, appConfigInformation, presenter,
                user.getIsVip());
        filterDialog.showDialog(getDialogFragmentManager());
    }

    /**
     * The report dialog gets the partner and the presenter, so its submission goes through the
     * presenter. onReporting and onReportFinished update the same dialog later.
     */
    @Override
    public void reportUser(OtherUserWrapper otherUserWrapper) {
        VoiceReportMatchDialog reportDialog = voiceDialogManager.getReportDialog();
        reportDialog.setOtherUser(otherUserWrapper);
        reportDialog.setPresenter(presenter);
        reportDialog.showDialog(getDialogFragmentManager());
    }

    @Override
    public void onConfigOptionReady(AppConfigInformation appConfigInformation,
                                    OldUser user, VoiceOption voiceOption) {
        changeToMatchingState(user, appConfigInformation, voiceOption);
    }

    /**
     * Lookups go through the inflated root view, so they return null before onCreateView.
     */
    @Override
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onRejectedVoiceCall() {
        LOG.debug("onRejectedVoiceCall");
        getVoiceFragment().cancelVoiceCallReceive();
    }

    @Override
    public void onRejectedVideoCall() {
        LOG.debug("onRejectedVideoCall");
        getVoiceFragment().cancelVideoCallReceive();
    }

    /**
     * Returns early after onDestroy. For a female-supply user, a gift sent by the partner shows in
     * the credits view with the partner's name. Any other case shows the send-success effect on
     * the partner view.
     */
    @Override
    public void onGiftReceived(AppConfigInformation.Gift gift, boolean isMe) {
        if (voiceViewManager == null) return;
        if (presenter.getUser().isFemaleSupply() && !isMe) {
            voiceViewManager.getCreditsChangeView().showGift(gift,
                    presenter.getMatch().getMatchRoom().getFirstMatchUserWrapper().getAvailableName());
        } else {
            voiceViewManager.getMatchUserView().showSendGiftSuccess(gift);
        }
    }

    @Override
    public void onReporting() {
        LOG.debug("onReporting");
        voiceDialogManager.getReportDialog().showReporting();
    }

    @Override
    public void onReportFinished() {
        LOG.debug("onReportFinished");
        voiceDialogManager.getReportDialog().getTagName();
    }

    /**
     * Showing chat restarts the loading tips rotation and closes any open limit dialog.
     */
    @Override
    public void onShowChat() {
        voiceFragmentManager.getLoadingFragment().restartTipRotation();
        voiceDialogManager.getLimitDialog().dismissInternal();
    }

    /**
     * In RANDOM_CHAT mode, hiding chat also stops the mini service and sends the user back to
     * MainActivity's discover target.
     */
    @Override
    public void onHideChat() {
        presenter.onSwitchChanged(false);
        if (VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode()) {
            VoiceMinManager.getInstance().stopService();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("TARGET", "GO_TO_DISCOVER");
            startActivity(intent);
        }
    }

    /**
     * Resets the input's margins, then makes the field focusable and requests focus, which
     * triggers onInputFocusChanged to show the keyboard.
     */
    @Override
    public void focusChatInput() {
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
        mEditChatMessage.setFocusable(true);
        mEditChatMessage.setFocusableInTouchMode(true);
        mEditChatMessage.requestFocus();
    }

    /**
     * Random-chat mode counts as a match in progress even when the call state is not matching.
     */
    @Override
    public boolean isMatchActive() {
        return getVoiceFragment().getCallState().isMatching()
                || VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode();
    }

    @Override
    public boolean isCurrentVoice() {
        // The presenter asks whether this is the current voice page: while it is shown, and always
        // in random-chat mode.
        return viewVisible
                || VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode();
    }

    @Override
    public boolean isHostReady() {
        // Ready while the page has its views (from onCreateView until onDestroyView), shown or not.
        return getView() != null;
    }

    /**
     * Any negative quality shows the offline tip, disables full-screen taps and notifies the
     * presenter. Zero or above only hides the tip, so the clickable state is restored elsewhere,
     * for example by updateMatchingLayout.
     */
    @Override
    public void onNetworkChanged(int quality) {
        LOG.debug("onReceiveNetworkChangeMessage :{}", quality);
        if (quality < 0) {
            ViewUtils.setMargins(noNetworkTipView, 0, DensityUtils.dpToPx(0.0F), 0, 0);
            noNetworkTipView.setVisibility(View.VISIBLE);
            fullLayoutHit.setClickable(false);
            presenter.onSwitchChanged(true);
        } else {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    /**
     * The like callbacks can arrive after teardown, so they return when the view manager is gone.
     */
    @Override
    public void onReceiveAddFriendRequest() {
        LOG.debug("onReceiveAddFriendRequest");
        if (voiceViewManager == null) return;
        voiceViewManager.getMatchUserView().onIncomingLike();
    }

    @Override
    public void onReceiveLikeMatched() {
        LOG.debug("onReceiveLikeMatched");
        if (voiceViewManager == null) return;
        voiceViewManager.getMatchUserView().acceptIncomingLike();
    }

    @Override
    public void onMatchTip(String tip) {
        voiceViewManager.getMatchUserView().sendTextMessage(tip);
    }

    /**
     * Plays the named reaction and hides the other four, so only one reaction is visible at a
     * time. For example, "heart" plays the heart view and hides joy, clam, fist-send and
     * fist-receive. "fist" picks the send or receive view by byMe. An unknown identifier changes
     * nothing.
     */
    @Override
    public void onAppearReaction(boolean byMe, String receivedIdentifier) {
        LOG.debug("onAppearReaction byMe:{}, reaction:{}", byMe, receivedIdentifier);
        switch (receivedIdentifier) {
            case "joy":
                playReaction(mReactionJoyAnimView);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
            case "clap":
                playReaction(mReactionClamAnimView);
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
            case "heart":
                playReaction(mReactionHeartAnimView);
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
            case "fist":
                if (byMe) {
                    playReaction(mReactionFistSendAnimView);
                    mReactionFistReceiveAnimView.setVisibility(View.GONE);
                } else {
                    playReaction(mReactionFistReceiveAnimView);
                    mReactionFistSendAnimView.setVisibility(View.GONE);
                }
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Listeners are cleared before a new one is added, so replaying the same view doesn't pile up
     * end handlers. Each play hides its view once its animation ends.
     */
    private void playReaction(LottieAnimationView animView) {
        animView.setVisibility(View.VISIBLE);
        animView.playAnimation();
        animView.removeAllAnimatorListeners();
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animView.cancelAnimation();
                animView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The mini view's bubble prefers the translation and falls back to the original when the
     * translation is empty. The full chat gets both.
     */
    @Override
    public void onReceiveTextMessage(String message, String translation) {
        LOG.debug("onReceiveTextMessage");
        VoiceMinManager.getInstance().getMinView()
                .showTextBubble(TextUtils.isEmpty(translation) ? message : translation);
        voiceViewManager.getMatchUserView().addChatMessage(message, translation);
    }

    /**
     * Counts above 99 read "99+", so 150 shows "99+" and 42 shows "42". Zero or a negative count
     * hides the icon.
     */
    @Override
    public void setHollaTeamCount(int count) {
        if (count > 0) {
            if (count > 99) {
                mHollaTeamCount.setText("99+");
            } else {
                mHollaTeamCount.setText(String.valueOf(count));
            }
            mHollaTeamIcon.setVisibility(View.VISIBLE);
        } else {
            mHollaTeamIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views with ButterKnife against this root. Full-screen taps stay off until a state
     * method enables them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voice_main_v3, container, false);
        ButterKnife.bind(this, rootView);
        fullLayoutHit.setClickable(false);
        noNetworkTipView.setBackgroundColor(ResourceUtils.getColor(R.color.spot_tip_fail));
        return rootView;
    }

    /**
     * Needs host and presenter already set. It registers the callback adapter, builds the keyboard
     * popup now that rootView exists, and points every reaction view at the "images/" asset folder
     * for its frame images.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getContainer().setCallback(callbackAdapter);
        setupKeyboardPopup(getContainer());
        mReactionJoyAnimView.setImageAssetsFolder("images/");
        mReactionClamAnimView.setImageAssetsFolder("images/");
        mReactionHeartAnimView.setImageAssetsFolder("images/");
        mReactionFistSendAnimView.setImageAssetsFolder("images/");
        mReactionFistReceiveAnimView.setImageAssetsFolder("images/");
        setupViews();
    }

    private void setupViews() {
        // The matching area starts at 20% of the screen height plus 56 dp. The received-user view
        // sits 60 dp above that and the tips 170 dp below. For example, a 2000 px screen where
        // dpToPx(56) is 168 gives 400 + 168 = 568.
        int marginTop = (int) (ScreenUtils.getScreenHeight() * 0.2 + DensityUtils.dpToPx(56.0F));
        ViewUtils.setMargins(mMatchingWrapper, 0, marginTop, 0, 0);
        ViewUtils.setMargins(mReceiveUserView, 0, marginTop - DensityUtils.dpToPx(60.0F), 0, 0);
        ViewUtils.setMargins(mTipsFragmentContainer, 0, marginTop + DensityUtils.dpToPx(170.0F), 0, 0);
        ColorUtils.tintIcons(100, 40, (ImageView) findViewById(R.id.match_user_age),
                (ImageView) findViewById(R.id.match_filter_lgbtq_img),
                (ImageView) findViewById(R.id.discover_filter_btn_female),
                (ImageView) findViewById(R.id.icon_discover_switch));
        // Pressing dims the option or filter to 0.4 and release or cancel returns it to its 0.7
        // resting alpha. Returning false lets the normal click still run.
        final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.4f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setAlpha(0.7f);
                        break;
                }
                return false;
            }
        };
        mNavigationOption.setOnTouchListener(onTouchListener);
        mMatchFilterView.setOnTouchListener(onTouchListener);
        mNavigationOption.setAlpha(0.7f);
        mMatchFilterView.setAlpha(0.7f);
        // The recent red dot shows until the user first opens the recent list.
        boolean hasEnterRecent = PreferenceHelper.getInstance()
                .getBoolean("HAS_ENTER_VOICE_RECENT", false);
        mRecentRedDot.setVisibility(!hasEnterRecent ? View.VISIBLE : View.GONE);
        AppInformationWorker appInformationWorker = AppInformationWorker.getInstance();
        // Fetches the app config asynchronously and passes it to onAppConfigLoaded; errors are
        // ignored.
        appInformationWorker.getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                onAppConfigLoaded(appConfigInformation);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Returns early after teardown. Otherwise it shows exit and minimise, turns the mic on and
     * lets the partner view be closed.
     */
    @Override
    public void showMatchControls() {
        if (voiceViewManager == null) return;
        mMatchExitView.setVisibility(View.VISIBLE);
        mMinModeBtn.setVisibility(View.VISIBLE);
        getVoiceFragment().setMicEnabled(true);
        voiceViewManager.getMatchUserView().enableClose();
    }

    /**
     * Incoming and outgoing call events are passed to the VoiceFragment, which owns the call UI.
     * Accepting a call cancels the matching incoming-call prompt before the answer screen opens.
     */
    @Override
    public void onConversationOpened(CombinedConversationWrapper wrapper, String requestId,
                                     String roomId, String token) {
        LOG.debug("onReceivedVideoCall");
        getVoiceFragment().showVideoCall(wrapper, requestId, roomId, token);
    }

    @Override
    public void onConversationClosed(CombinedConversationWrapper wrapper, String reportType,
                                     String comment, String requestId) {
        getVoiceFragment().showVoiceCall(wrapper, reportType, comment, requestId);
    }

    @Override
    public void onAcceptedVideoCall(CombinedConversationWrapper wrapper, String requestId,
                                    String roomId, String token, boolean autoAccept) {
        LOG.debug("onAcceptedVideoCall auto accept :{}", autoAccept);
        getVoiceFragment().cancelVideoCallReceive();
        IntentNavigator.openVideoAnswer(getActivity(), wrapper, requestId, roomId, autoAccept, token);
    }

    @Override
    public void onVoiceAnswerAccepted(CombinedConversationWrapper wrapper, String requestId, String roomId,
                                      String token, boolean autoAccept) {
        getVoiceFragment().cancelVoiceCallReceive();
        IntentNavigator.openVoiceAnswer(getActivity(), wrapper, requestId, roomId, autoAccept, token);
    }

    /**
     * Asks for the keyboard with SHOW_FORCED when the input gains focus and hides it with the
     * field's window token when focus leaves. inputFocused records the state for keyboardListener.
     */
    public void onInputFocusChanged(EditText editText, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getContainer().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            boolean result = inputMethodManager.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
            inputFocused = true;
            LOG.debug("show keyboard {}", result);
        } else {
            boolean result = inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            inputFocused = false;
            LOG.debug("hide keyboard {}", result);
        }
    }

    /**
     * Trailing or leading spaces alone keep the send button disabled, because the text is trimmed
     * before the check.
     */
    public void onInputMessageChanged() {
        if (TextUtils.isEmpty(mEditChatMessage.getText().toString().trim())) {
            mBtnChatMessage.setImageResource(R.drawable.button_chat_send_disabled);
            mBtnChatMessage.setClickable(false);
        } else {
            mBtnChatMessage.setImageResource(R.drawable.button_chat_send_enabled);
            mBtnChatMessage.setClickable(true);
        }
    }

    // Moves the chat input above the soft keyboard and hides it when the keyboard closes.
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            // Height events can outlive the bound views or the managers, which are cleared in
            // onDestroy, so both guards stop such events.
            if (mInputLayout == null) {
                return;
            }
            if (voiceViewManager == null) return;
            // A positive height lifts the input by that many pixels. It also shows a touch layer
            // that, on its first touch, removes itself and makes the field unfocusable again, and
            // it hides the received-match panel while typing.
            if (height > 0) {
                ViewUtils.setMargins(mInputLayout,
                        0, 0, 0, height);
                mInputLayout.setVisibility(View.VISIBLE);
                mTouchableView.setVisibility(View.VISIBLE);
                mTouchableView.setFocusableInTouchMode(true);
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
                voiceViewManager.getMatchUserView().updateChatLayout(true, height);
                mReceiveMatchWrapper.setVisibility(View.GONE);
            } else {
                // A zero height that follows a negative one while unfocused is skipped, so the
                // hide runs once. The early return also leaves keyboardHiding set.
                if (height == 0 && keyboardHiding) {
                    return;
                }
                // A zero or negative height hides the input, clears any draft text and restores
                // the received-match panel.
                ViewUtils.setMargins(mInputLayout,
                        0, 0, 0, height);
                mInputLayout.setVisibility(View.GONE);
                mTouchableView.setVisibility(View.GONE);
                mTouchableView.setFocusableInTouchMode(false);
                mTouchableView.setOnTouchListener(null);
                mEditChatMessage.setText("");
                mEditChatMessage.setFocusableInTouchMode(false);
                mEditChatMessage.setFocusable(false);
                mReceiveMatchWrapper.setVisibility(View.VISIBLE);
                voiceViewManager.getMatchUserView().updateChatLayout(false, height);
            }
            // For example, heights -40 then 0 then 300 with no focus: -40 hides the input and sets
            // the flag, 0 is ignored, and 300 shows the input and clears the flag.
            if (!inputFocused && height < 0) {
                keyboardHiding = true;
            } else {
                keyboardHiding = false;
            }
        }
    };

    /**
     * A non-numeric counter is overwritten. A larger number animates up, for example from 10 to
     * 25, and a smaller or equal one, for example 5, is set directly.
     */
    private void updateMoneyText(int gem) {
        if (!StringUtils.isInteger(mNavigationOptionMoneyText.getText())) {
            mNavigationOptionMoneyText.setText(String.valueOf(gem));
        } else {
            if (gem > Integer.parseInt(mNavigationOptionMoneyText.getText())) {
                mNavigationOptionMoneyText.animateToNumber(gem);
            } else {
                mNavigationOptionMoneyText.setText(String.valueOf(gem));
            }
        }
    }

    /**
     * The prepare form enables full-screen taps, shows and pulses the start prompt and radar,
     * updates the rebuy entry and reveals the top icons. The matching form hides them. The
     * matching wrapper and phone icon are shown in both forms.
     */
    private void updateMatchingLayout(boolean toPrepareSate, OldUser currentUser) {
        boolean isMale = currentUser != null && currentUser.isMale();
        fullLayoutHit.setClickable(toPrepareSate);
        mMatchingWrapper.setVisibility(View.VISIBLE);
        mPhoneIconView.setVisibility(View.VISIBLE);
        if (toPrepareSate) {
            mStartMiddleToast.setVisibility(View.VISIBLE);
            mRadarView.setVisibility(View.VISIBLE);
            AnimationHelper.pulse(mStartMiddleToast);
        } else {
            mStartMiddleToast.setVisibility(View.GONE);
            mRadarView.setVisibility(View.GONE);
        }
        if (toPrepareSate) {
            updateRebuyVisibility(isMale);
        }
        if (toPrepareSate) {
            AnimationHelper.getInstance().showHiddenViews(0, 0,
                    mTopIconsTable);
        } else {
            AnimationHelper.getInstance().hideVisibleViews(0, 0,
                    mTopIconsTable);
        }
    }

    /**
     * The confirm button shows the unban fee, and the dialog mode comes from the temporary ban
     * duration.
     */
    @Override
    public void showUnlockDialog(AppConfigInformation appConfigInformation) {
        VoiceUnlockPreferenceDialog dialog = voiceDialogManager.getUnlockDialog();
        dialog.setConfirmText(String.valueOf(appConfigInformation.getUnbanFee()));
        dialog.setMode(appConfigInformation.getTempBanDuration());
        dialog.showDialog(getDialogFragmentManager());
    }

    private void showBannedView(AppConfigInformation appConfigInformation, OldUser oldUser) {
        VoiceBannedView bannedView = voiceViewManager.getBannedView();
        bannedView.updateConfig(appConfigInformation, oldUser.getBannedType());
        bannedView.show();
    }

    /**
     * The side ad button shows only if the ad is wanted, the start prompt and matching wrapper are
     * visible and the user is male. The caller should therefore call this after the prepare layout
     * is shown.
     */
    @Override
    public void updateAdVisibility(boolean visible, OldUser user) {
        adShown = visible;
        if (adShown && mStartMiddleToast.getVisibility() == View.VISIBLE
                && mMatchingWrapper.getVisibility() == View.VISIBLE
                && user != null && user.isMale()) {
            mAdSideBtn.setVisibility(View.VISIBLE);
        } else {
            mAdSideBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early unless the host reports hasCamera(). A banned user gets the banned view,
     * disabled filters, a dimmed bar and a stopped match, plus a one-time warning dialog while the
     * page is visible. Unbanning restores all of these and clears the flag, so a later ban warns
     * again.
     */
    @Override
    public void onRefreshBanView(AppConfigInformation appConfigInformation, OldUser user) {
        LOG.debug("onRefreshBanView current user ban type:{}", user.getBannedType());
        if (!getContainer().hasCamera()) return;
        voiceDialogManager.getFilterDialog().dismissInternal();
        if (user.isBanned()) {
            showBannedView(appConfigInformation, user);
            mMatchFilterView.setClickable(false);
            mFemalePreference.setClickable(false);
            mNavigationWrapper.setAlpha(0.5f);
            mFilterIconView.setImageResource(R.drawable.discover_filter_btn_disabled);
            presenter.onStopMatch();
            if (viewVisible && !PreferenceHelper.getInstance().getBoolean("IS_SHOWN_BAN_DIALOG", false)) {
                VoiceWarnDialog warnDialog = voiceDialogManager.getMatchDialog();
                warnDialog.setWarnType(appConfigInformation, user.getBannedType());
                warnDialog.showDialog(getDialogFragmentManager());
                PreferenceHelper.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", true);
            }
            return;
        }
        voiceViewManager.getBannedView().hide();
        voiceDialogManager.getMatchDialog().dismissInternal();
        mMatchFilterView.setClickable(true);
        mNavigationWrapper.setAlpha(1.0f);
        mFilterIconView.setImageResource(R.drawable.discover_filter_btn_normal);
        mFemalePreference.setClickable(true);
        PreferenceHelper.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
    }

    /**
     * The gem counter shows for a male, non-YouTuber user when the option spends gems, and is
     * seeded from the user's money only while it is empty. The prime tip shows for any non-VIP
     * user in that mode.
     */
    private void updateOptionViews(VoiceOption option, OldUser currentUser) {
        if (currentUser != null && option.isSpendGemsGender()
                && !currentUser.isYoutuber() && currentUser.isMale()) {
            if (TextUtils.isEmpty(mNavigationOptionMoneyText.getText())) {
                mNavigationOptionMoneyText.setText(String.valueOf(currentUser.getMoney()));
            }
            mNavigationOption.setVisibility(View.VISIBLE);
        } else {
            mNavigationOption.setVisibility(View.GONE);
        }
        if (currentUser != null && !currentUser.getIsVip() && option.isSpendGemsGender()) {
            mPrimeTipText.setVisibility(View.VISIBLE);
        } else {
            mPrimeTipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The match state is always reset first. The gem counter and filter label are updated only
     * when both option and user are known.
     */
    @Override
    public void onMatchStopped(boolean toStarPrepareState, boolean changeTabPage,
                               VoiceOption option, OldUser currentUser) {
        LOG.debug("onMatchStopped()");
        resetMatchState(changeTabPage, currentUser);
        if (option == null || currentUser == null) {
            return;
        }

        if (currentUser.isYoutuber() || !option.isSpendGemsGender() || !currentUser.isMale()) {
            mNavigationOption.setVisibility(View.GONE);
        } else {
            if (!String.valueOf(currentUser.getMoney()).equals(mNavigationOptionMoneyText.getText
                    ())) {
                updateMoneyText(currentUser.getMoney());
            }
            mNavigationOption.setVisibility(View.VISIBLE);
        }
        mMatchFilterText.setText(option.getGenderString());
    }

    /**
     * Tears down a finished match and returns every view to the prepare state. changeTabPage
     * chooses animated or instant hiding of exit and minimise, and it also reaches the data
     * refresh and call state. The refresh waits 400 ms.
     */
    private void resetMatchState(boolean changeTabPage, OldUser currentUser) {
        LOG.debug("reset: matching = {}", changeTabPage);
        voiceFragmentManager.getLoadingFragment().resetState();
        voiceFragmentManager.getLoadingFragment().hideVoice();
        voiceFragmentManager.resumeFragments();
        if (changeTabPage) {
            AnimationHelper.getInstance().hideVisibleViews(0, 0,
                    mMatchExitView,
                    mMinModeBtn);
        } else {
            mMatchExitView.setVisibility(View.GONE);
            mMinModeBtn.setVisibility(View.GONE);
        }
        mPrimeTipView.setVisibility(View.INVISIBLE);
        if (currentUser != null && currentUser.isMale()) {
            mMatchFilterView.setVisibility(View.VISIBLE);
        }
        if (currentUser != null && currentUser.isFemale()) {
            mFemalePreference.setVisibility(View.VISIBLE);
        }
        changeToPrepareState();
        updateMatchingLayout(true, currentUser);
        mPrimeTrialView.setVisibility(View.GONE);
        ViewUtils.setMargins(fullLayout, 0, DensityUtils.dpToPx(-57.0F), 0, 0);
        voiceViewManager.getMatchUserView().hide();
        voiceViewManager.getScoreView().hide();
        getVoiceFragment().setMicEnabled(false);
        getVoiceFragment().setSwipeEnabled(true);
        refreshData(true, true, changeTabPage, 400);
        getVoiceFragment().getCallState().updateState(false, changeTabPage, 0);
        mTabShadow.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        // Detaching the keyboard listener stops late height events from moving the hidden input.
        // attachToMatchUserView attaches it again for the next match.
        keyboardPopup.setKeyboardListener(null);
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
    }

    /**
     * Only the call state and shadow reset here. The prepare layout comes back only when static_
     * is true.
     */
    @Override
    public void onMatchHidden(boolean static_, OldUser currentUser) {
        getVoiceFragment().getCallState().updateState(false, false, 0);
        mTabShadow.setVisibility(View.VISIBLE);
        if (static_) {
            updateMatchingLayout(true, currentUser);
        }
    }

    /**
     * Adds the failed-match message, then reuses onMeLeave without the prime tip path, so match
     * may be used here only for what onMeLeave reads.
     */
    @Override
    public void onMatchFailed(OldMatch match, OldUser currentUser, VoiceOption option) {
        LOG.debug("onMatchFailed()");
        voiceFragmentManager.getFailedFragment().addVoice();
        onMeLeave(match, currentUser, option, false, null);
    }

    private void refreshData(boolean refreshMyself, boolean refreshOtherUser, boolean isMe,
                             long delay) {
        // The main activity refreshes only while it shows its first page.
        if (getVoiceFragment().getMainActivity().isOnFirstPage()) {
            getVoiceFragment().getMainActivity().refreshData(refreshMyself, refreshOtherUser, isMe, delay);
        }
    }

    /**
     * Returns to the prepare state after leaving a match. It clears the input and keyboard
     * listener, cancels the accept timer, hides the partner, goes back a page, turns off the mic
     * and stops keeping the screen on. option must not be null, because its gender label is always
     * read.
     */
    @Override
    public void onMeLeave(OldMatch match, OldUser currentUser, VoiceOption option,
                          boolean showPrime, AppConfigInformation appConfigInformation) {
        LOG.debug("onMeLeave()");
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        keyboardPopup.setKeyboardListener(null);
        changeToPrepareState();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        voiceViewManager.getMatchUserView().hide();
        voiceDialogManager.getFilterDialog().dismissInternal();
        getVoiceFragment().showPreviousPage();
        getVoiceFragment().setMicEnabled(false);
        if (currentUser != null && currentUser.isMale()) {
            mMatchFilterView.setVisibility(View.VISIBLE);
            AnimationHelper.getInstance().playEntranceAnimation(mMatchFilterView);
        }
        if (currentUser != null && !currentUser.isYoutuber() &&
                option.isSpendGemsGender() && currentUser.isMale()) {
            if (!String.valueOf(currentUser.getMoney()).equals(mNavigationOptionMoneyText.getText
                    ())) {
                updateMoneyText(currentUser.getMoney());
            }
            mNavigationOption.setVisibility(View.VISIBLE);
        } else {
            mNavigationOption.setVisibility(View.GONE);
        }
        mMatchFilterText.setText(option.getGenderString());
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        // When showPrime is set and the partner was female in a mode that does not spend gems, the
        // loading fragment is told to force its prime tips.
        if (!showPrime) {
            return;
        }
        if (match.getMatchRoom().getFirstMatchUserWrapper().isFemale() && !option.isSpendGemsGender()) {
            voiceFragmentManager.getLoadingFragment().forcePrimeTips();
        }
    }

    /**
     * The leave message is shown after onMeLeave has reset the views, using isMatchSuccess as the
     * prime tip switch.
     */
    @Override
    public void onMatchUserLeave(OldMatch match, OldUser currentUser, VoiceOption option,
                                 boolean isMainPage, boolean isMatchSuccess,
                                 AppConfigInformation appConfigInformation) {
        LOG.debug("onMatchUserLeave()");
        onMeLeave(match, currentUser, option, isMatchSuccess, appConfigInformation);
        VoiceMatchLeaveFragment matchLeaveFragment = voiceFragmentManager.getLeaveFragment();
        matchLeaveFragment.setLeaveInfo(match, isMainPage);
        matchLeaveFragment.showVoice();
    }

    /**
     * Switches to the second main page and hides the loading tips. It then enlarges the avatar
     * from 120 to 140 dp, loads a blurred copy of the partner's mini avatar as the background, and
     * swaps the accept ring for the level visualizer.
     */
    private void changeToVoiceChatState(String avatarUrl, String matchOClUrl) {
        LOG.debug("changeToVoiceChatState()");
        if (getContainer() != null) {
            getVoiceFragment().getMainActivity().showSecondPage();
        }
        voiceFragmentManager.getLoadingFragment().hideVoice();
        TransitionManager.beginDelayedTransition(mMatchingWrapper, new android.support.transition.ChangeBounds());
        ViewGroup.LayoutParams avatarParams = mMatchUserAvatarWrapper.getLayoutParams();
        avatarParams.height = DensityUtils.dpToPx(140.0F);
        avatarParams.width = DensityUtils.dpToPx(140.0F);
        mMatchUserAvatarWrapper.setLayoutParams(avatarParams);
        ViewUtils.setMargins(mMatchUserInfo, 0, DensityUtils.dpToPx(60.0F), 0, 0);
        if (!TextUtils.isEmpty(matchOClUrl)) {
            mBgAvatarView.setVisibility(View.VISIBLE);
            ImageRequestBuilder requestBuilder = ImageLoader.with(CCApplication.getInstance())
                    .load(matchOClUrl);
            requestBuilder.centerCrop();
            requestBuilder.dontAnimate();
            requestBuilder.placeholder(R.drawable.home_bg_cover);
            requestBuilder.transform(new BitmapTransformation[]{new BlurTransformation(5, 1)});
            requestBuilder.into(mBgAvatarView);
        }
        mAcceptProgress.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.VISIBLE);
        mConnecting.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(avatarUrl)) {
            logSoundLevel(avatarUrl);
        }
        getMinVoiceView().changeToVoiceChatState();
    }

    /**
     * Only logs when a URL is given; it does not change sound or views.
     */
    private void logSoundLevel(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        LOG.debug("soundLevel()");
    }

    /**
     * Levels are drawn only while the visualizer is shown, which is in the voice chat state.
     * Earlier reports are dropped.
     */
    @Override
    public void updateSoundLevel(final int volumeLevel) {
        if (mVoiceVisualizer.getVisibility() == View.VISIBLE) {
            LOG.debug("updateSoundLevel: volume = {}", volumeLevel);
            mVoiceVisualizer.updateLevel((float) volumeLevel);
            getMinVoiceView().setVisualizerLevel((float) volumeLevel);
        }
    }

    /**
     * Always loads the partner's avatar. The name and gender icon are filled in only if
     * onMatchReceived did not already reveal them. A new 3 s timer then drives the accept ring
     * while waiting for attachToMatchUserView.
     */
    @Override
    public void onMatchAccepted(OldMatch match) {
        LOG.debug("onMatchAccepted ()");
        OtherUserWrapper optionalUser = match.getMatchRoom().getFirstMatchUserWrapper();
        ImageRequestBuilder requestBuilder = ImageLoader.with(CCApplication.getInstance())
                .load(optionalUser.getMiniAvatar());
        requestBuilder.centerCrop();
        requestBuilder.dontAnimate();
        requestBuilder.into(mMatchUserAvatar);
        if (!avatarLoaded) {
            ImageRequestBuilder builder = ImageLoader.with(CCApplication.getInstance())
                    .load(optionalUser.getMiniAvatar());
            builder.placeholder(R.drawable.otherguy_bg_plain);
            builder.centerCrop();
            builder.dontAnimate();
            builder.into(mMatchUserAvatar);
            mMatchUserName.setText(optionalUser.getAvailableName() + ",");
            mMatchUserName.setVisibility(View.VISIBLE);
            mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    optionalUser.getGenderIconSelected(), 0);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                float newProgress = 1 - (float) millisUntilFinished / 3000;
                // The ring moves from 0.75 to 0.95 over 3 s. For example, with 1500 ms left, raw
                // progress 0.5 gives 0.75 + 0.1 = 0.85. onFinish does nothing, so it stays below
                // full until attachToMatchUserView takes over.
                newProgress = 0.75f + newProgress * 0.2f;
                mAcceptProgress.setProgress(newProgress);
                getMinVoiceView().setAcceptProgress(newProgress);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        mNextBtn.setVisibility(View.GONE);
        stopSound();
        getMinVoiceView().onMatchAccepted(match);
    }

    /**
     * Shows an offered match on the second page. It resets the previous partner's data, shows the
     * received panel with the connecting state and Next button, hides the filters, gem counter,
     * banned and score views, and starts the accept ring at 0.
     */
    @Override
    public void onMatchReceived(OldMatch match, OldUser currentUser,
                                VipStatusInfo vipStatusInfo) {
        LOG.debug("onMatchReceived ()");
        getVoiceFragment().getMainActivity().showSecondPage();
        refreshData(false, true, false, 0);
        getVoiceFragment().getCallState().updateState(true, false, 0);
        mTabShadow.setVisibility(View.GONE);
        AnimationHelper.getInstance().hideWithAnimation(mMatchExitView);
        mMatchingWrapper.setVisibility(View.GONE);
        resetMatchUser();
        mReceiveMatchWrapper.setVisibility(View.VISIBLE);
        mMatchUserAvatarWrapper.setVisibility(View.GONE);
        AnimationHelper.getInstance().showHiddenViews(0, DensityUtils.dpToPx(20.0F),
                mMatchUserAvatarWrapper);
        mBgAvatarView.setVisibility(View.GONE);
        mConnecting.setVisibility(View.VISIBLE);
        mNextBtn.setVisibility(View.VISIBLE);
        mPrimeTipView.setVisibility(View.INVISIBLE);
        mMatchFilterView.setVisibility(View.GONE);
        mFemalePreference.setVisibility(View.GONE);
        mNavigationOption.setVisibility(View.GONE);
        mPrimeTrialView.setVisibility(View.GONE);
        voiceViewManager.getBannedView().hide();
        voiceViewManager.getScoreView().hide();
        voiceFragmentManager.getLoadingFragment().hideVoice();
        voiceFragmentManager.resumeFragments();
        voiceDialogManager.getFilterDialog().dismissInternal();
        OtherUserWrapper firstMatchUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        // The LGBTQ badge shows only when the partner's gender option equals "L".
        mMatchUserLgbtq.setVisibility("L".equals(firstMatchUserWrapper.getOldMatchUser().getGenderOption()) ? View.VISIBLE : View.GONE);
        mMatchUserAge.setText("" + firstMatchUserWrapper.getAge());
        mMatchUserCountryContent.setVisibility(View.VISIBLE);
        mMatchUserCountryFlag.setImageResource(firstMatchUserWrapper.getCountryFlag(CCApplication.getInstance()));
        mMatchUserCountryDes.setText(" " + firstMatchUserWrapper.getCountryOrCity(currentUser));
        ImageRequestBuilder builder;
        // The avatar and name are revealed at once when the remote config is available or the user
        // is VIP, and avatarLoaded is set. Otherwise a placeholder stays until onMatchAccepted
        // loads them.
        if (DefaultRemoteConfig.getInstance().isAvailable() || vipStatusInfo.isVip()) {
            avatarLoaded = true;
            builder = ImageLoader.with(CCApplication.getInstance()).load(firstMatchUserWrapper.getMiniAvatar());
            builder.placeholder(R.drawable.otherguy_bg_plain);
            builder.centerCrop();
            builder.dontAnimate();
            builder.into(mMatchUserAvatar);
            mMatchUserName.setText(firstMatchUserWrapper.getAvailableName() + ",");
            mMatchUserName.setVisibility(View.VISIBLE);
            mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    firstMatchUserWrapper.getGenderIconSelected(), 0);
        } else {
            mMatchUserAvatar.setImageResource(R.drawable.otherguy_bg_plain);
        }
        mAcceptProgress.setVisibility(View.VISIBLE);
        mAcceptProgress.setProgress(0);
        getMinVoiceView().onMatchReceived(match, currentUser, vipStatusInfo);
        voiceViewManager.getMatchUserView().setToolBottomMargin(0);
    }

    @Override
    public void onVoiceOptionChanged(VoiceOption option, OldUser user) {
        updateOptionViews(option, user);
        mMatchFilterText.setText(option.getGenderString());
    }

    /**
     * A confirmed option closes the unlock and filter dialogs and the loader before the views
     * update.
     */
    @Override
    public void onVoiceOptionConfirmed(VoiceOption option, OldUser user, boolean isSelectedYoutube) {
        hideLoadingDialog();
        voiceDialogManager.getUnlockDialog().dismissInternal();
        voiceDialogManager.getFilterDialog().dismissInternal();
        updateOptionViews(option, user);
        mMatchFilterText.setText(option.getGenderString());
    }

    @Override
    public void onVoiceOptionCancelled(VoiceOption option, OldUser user, boolean isSelectedYoutube) {

    }

    /**
     * Only the partner's score is shown; the user's own score updates are ignored.
     */
    @Override
    public void onCurrentMatchScore(OldMatch match, boolean isOtherUser, MatchScore
            currentScore) {
        LOG.debug("onCurrentMatchScore :{}", isOtherUser);
        if (!isOtherUser) {
            return;
        }
        voiceViewManager.getScoreView().showScore(currentScore);
    }

    /**
     * For request code 111 only, the presenter is told whether the result was RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
        if (requestCode == 111) {
            presenter.onSwitchChanged(resultCode == Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openStore(StoreTip tip, StoreChannel channel) {
        IntentNavigator.openStoreFromFragment(this, channel, tip, true);
    }

    /**
     * Returns the activity given to setHost. It is null before that call and after onDestroy.
     */
    @Override
    public BaseLocationActivity getContainer() {
        return host;
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setHost(BaseLocationActivity host) {
        this.host = host;
    }

    /**
     * onDestroy dismisses this dialog if it is showing. clearDialog drops it without dismissing.
     */
    public void setDialog(AppCompatDialog dialog) {
        hostDialog = dialog;
    }

    public void clearDialog() {
        hostDialog = null;
    }
}
