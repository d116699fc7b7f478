/*
 * Runs the in-call control panel for a voice match: ButterKnife fills its view fields from the
 * root view, and its click handlers turn taps into calls on a MatchUserActionListener. showMatch
 * resets the state for a new match and animates the panel in, hide clears it and animates it out,
 * and destroy calls hide and then drops its references. The flags receivedLike and likedByMe track
 * the like exchange, which onIncomingLike, onLikeRequestClick and acceptIncomingLike move toward
 * the mutual state, showing each step on the add-friend icon and on the minimised view from
 * VoiceMinManager. One Handler posts the delayed runnables that fade the tips out, and hide
 * removes those posts. Chat messages from both sides are added to a RecyclerView.
 */
package com.evveren.android.mvp.voice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.conversation.HeadsetManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.AnimationCommonUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.view.StopWatchView;
import com.evveren.android.widget.roomchat.ChatMessage;
import com.evveren.android.widget.roomchat.MessagesAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceMatchUserView implements ViewLifecycle {

    private static final Logger LOGGER = LoggerFactory.getLogger(VoiceMatchUserView.class);
    /**
     * How long a like or reaction tip stays up before its hide runnable fades it: 3000 ms, or
     * three seconds.
     */
    private int tipDurationMs = 3000;

    /**
     * The non-private view fields are written by VoiceMatchUserView_ViewBinding, which finds each
     * one by id under the root view. They are null until ButterKnife.bind runs in the constructor,
     * and they are null again after unbind.
     */
    View mAddFriendBtn;
    ImageView mMatchMicrophone;

    ImageView mAddFriendIcon;
    LottieAnimationView mLottiHeart;
    LottieAnimationView mLottiDot;
    StopWatchView mMatchDuration;
    ImageView mMatchReport;
    ImageView mMatchLoudspeaker;

    ImageView mMatchClose;

    TextView mMatchUserLikeTip;
    TextView mMatchUserReactionTip;
    LottieAnimationView mSendGiftSuccessView;
    RecyclerView mChatMessagesView;
    View mToolContent;
    View mSendMessageBtn;
    private MessagesAdapter messagesAdapter;
    private View rootView;
    private MatchUserActionListener actionListener;
    /**
     * receivedLike becomes true once the matched user has liked us, and likedByMe becomes true
     * once we have sent a like. When both are true the match is mutual. showMatch sets both back
     * to false.
     */
    private boolean receivedLike, likedByMe;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that builds this object.
     * It carries the three tip runnables.
     */
    private Handler handler;
    /**
     * Built once, on the first gift, and registered again for each later gift. It makes the gift
     * view visible only while its animation runs.
     */
    private AnimatorListenerAdapter giftAnimListener;
    /**
     * The pending asset load for the gift animation. It is cancelled before a new load starts, so
     * an older gift cannot replace the composition of a newer one.
     */
    private Cancellable compositionTask;

    /**
     * Added to HeadsetManager in showMatch and removed in hide, so headset changes update the
     * loudspeaker button only while a match is shown.
     */
    private HeadsetManager.HeadsetListener audioStateListener = new HeadsetManager.HeadsetListener() {
        @Override
        public void onHeadsetStateChanged(boolean isConnected) {
            updateLoudspeakerState(isConnected);
        }
    };

    /**
     * With a headset connected, the loudspeaker toggle is disabled and its selected state is left
     * as it is. Without a headset, the toggle is enabled and forced on. For example, unplugging
     * gives setEnabled(true) and then setSelected(true).
     */
    private void updateLoudspeakerState(boolean isConnected) {
        mMatchLoudspeaker.setEnabled(!isConnected);
        if (!isConnected) {
            mMatchLoudspeaker.setSelected(true);
        }
    }

    /**
     * Taken from the first match user of the room in showMatch. Until then it is null, and every
     * like handler and addChatMessage return early.
     */
    private OtherUserWrapper matchUser;
    /**
     * Supplies the avatar for messages we send. sendTextMessage does nothing while it is null.
     */
    private OldUser currentUser;

    /**
     * Fades the tip only while it is visible, so a tip already hidden by hide() is not animated
     * again.
     */
    private Runnable hideLikeTipTask = new Runnable() {
        @Override
        public void run() {
            if (mMatchUserLikeTip != null && mMatchUserLikeTip.getVisibility() == View.VISIBLE) {
                AnimationHelper.getInstance().fadeOut(mMatchUserLikeTip);
            }
        }
    };

    /**
     * Shows the add-friend tip, but only while the tip view is still bound. showMatch,
     * onIncomingLike, onLikeRequestClick and hide all remove it from the handler.
     */
    private Runnable showLikeTipTask = new Runnable() {
        @Override
        public void run() {
            if (mMatchUserLikeTip == null) {
                return;
            }
            showAddFriendTip();
        }
    };
    private Runnable hideReactionTipTask = new Runnable() {
        @Override
        public void run() {
            AnimationHelper.getInstance().fadeOut(mMatchUserReactionTip);
        }
    };


    /**
     * bind must run before the RecyclerView setup, because mChatMessagesView is null until then.
     * The reverse layout places adapter position 0 at the bottom of the list.
     */
    public VoiceMatchUserView(View rootView) {
        this.rootView = rootView;
        handler = new Handler();
        ButterKnife.bind(this, rootView);
        mChatMessagesView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, true));
        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);
    }

    /**
     * Our like is pending: the icon shows the liked state, the heart animation plays, and the tip
     * appears. The minimised view gets false as its second argument, where showReceiveLike passes
     * true.
     */
    private void showLikedByMe() {
        LOGGER.debug("onLikedByMe");
        mAddFriendIcon.setImageResource(R.drawable.voice_add_friend_liked);
        mLottiHeart.setVisibility(View.VISIBLE);
        mLottiHeart.playAnimation();
        showAddFriendTip();
        VoiceMinManager.getInstance().getMinView().setAddFriendIcon(R.drawable.voice_min_status_liked, false);
    }

    /**
     * The peer liked us first: the icon stays normal and the dot animation is shown, but not
     * played here.
     */
    private void showReceiveLike() {
        LOGGER.debug("onReceiveLike");
        mAddFriendIcon.setImageResource(R.drawable.voice_add_friend_normal);
        mLottiDot.setVisibility(View.VISIBLE);
        showAddFriendTip();
        VoiceMinManager.getInstance().getMinView().setAddFriendIcon(R.drawable.voice_min_status_receive_like, true);
    }

    /**
     * The request goes out only when a listener is set and ClickUtils.isFastClick() reports false.
     * Otherwise it is dropped.
     */
    private void requestGift() {
        if (actionListener != null) {
            if (!ClickUtils.isFastClick()) {
                actionListener.onGiftRequested();
            }
        }
    }

    /**
     * Removing the pending hide before posting it again restarts the timer instead of stacking
     * timers. For example, calls at 0 ms and at 2000 ms fade the tip at 5000 ms, not at 3000 ms.
     * The right margin is 8dp, while showWaitingAcceptTip uses 47dp.
     */
    private void showAddFriendTip() {
        LOGGER.debug("showAddFriendTip");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMatchUserLikeTip.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dpToPx(8);
        mMatchUserLikeTip.setLayoutParams(layoutParams);
        mMatchUserLikeTip.setText("");
        mMatchUserLikeTip.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideLikeTipTask);
        handler.postDelayed(hideLikeTipTask, tipDurationMs);
        LOGGER.debug("showAddFriendTip:{}", mMatchUserLikeTip.getText().toString());
    }

    private void showWaitingAcceptTip() {
        LOGGER.debug("showWaiteAcceptTip");
        // An early return here keeps an add-friend tip that is already visible from moving to the
        // 47dp margin and from getting a new timer.
        if (mMatchUserLikeTip.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMatchUserLikeTip.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dpToPx(47);
        mMatchUserLikeTip.setLayoutParams(layoutParams);
        mMatchUserLikeTip.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideLikeTipTask);
        handler.postDelayed(hideLikeTipTask, tipDurationMs);
    }

    /**
     * The stopwatch is reset and unhooked only while visible. Leaving it GONE is what lets the
     * next showMatch start it again. The close button stays unclickable until enableClose. The
     * slide-out runs only if the root is visible. Removing the three posted tasks and the headset
     * listener keeps any later callback away from this panel.
     */
    public void hide() {
        LOGGER.debug("hide :{}", mMatchDuration.getVisibility() == View.VISIBLE);
        if (mMatchDuration.getVisibility() == View.VISIBLE) {
            mMatchDuration.setVisibility(View.GONE);
            mMatchDuration.reset();
            mMatchDuration.setUpdateListener(null);
        }

        mMatchClose.setSelected(false);
        mMatchClose.setClickable(false);

        mMatchMicrophone.setSelected(false);
        mMatchLoudspeaker.setSelected(false);

        mLottiDot.setVisibility(View.GONE);

        mLottiHeart.setVisibility(View.GONE);
        mMatchUserLikeTip.setVisibility(View.GONE);
        mSendMessageBtn.setSelected(false);
        if (rootView.getVisibility() == View.VISIBLE) {
            AnimationHelper.getInstance().hideVisibleViews(0, DensityUtils.dpToPx(50), rootView);
        }
        handler.removeCallbacks(hideLikeTipTask);
        handler.removeCallbacks(showLikeTipTask);
        handler.removeCallbacks(hideReactionTipTask);
        HeadsetManager.getInstance().removeListener(audioStateListener);
    }

    /**
     * Sets both flags straight to mutual. Unlike onLikeRequestClick, it does not notify the
     * listener.
     */
    public void acceptIncomingLike() {
        if (matchUser == null) {
            return;
        }
        receivedLike = true;
        likedByMe = true;
        showMutualMatched(false);
    }

    /**
     * hide must run first, because it uses rootView and the runnables that are nulled next. Once
     * rootView is null, a gift composition that is still loading returns without touching the
     * view.
     */
    @Override
    public void destroy() {
        hide();
        rootView = null;

        hideLikeTipTask = null;
        showLikeTipTask = null;
        hideReactionTipTask = null;
    }

    /**
     * If we already liked the peer, the match becomes mutual. Otherwise the received-like state is
     * shown, and any pending show-tip post is removed.
     */
    public void onIncomingLike() {
        if (matchUser == null) {
            return;
        }
        receivedLike = true;
        if (likedByMe) {
            showMutualMatched(false);
        } else {
            showReceiveLike();
            handler.removeCallbacks(showLikeTipTask);
        }
    }

    public void onCloseClick() {
        if (actionListener != null) {
            actionListener.onClose();
        }
    }

    public void onGiftClick() {
        requestGift();
    }

    /**
     * Four cases. Liked but not received: the waiting tip. Liked and received: nothing. Not liked
     * but received: mutual, plus onLikeAccepted. Neither: liked, plus onLikeRequested. likedByMe
     * is set before the listener call, so a second tap falls into the first two cases.
     */
    public void onLikeRequestClick() {
        if (matchUser == null) {
            return;
        }
        handler.removeCallbacks(showLikeTipTask);
        if (likedByMe) {
            if (!receivedLike) {
                showWaitingAcceptTip();
            }
        } else {
            likedByMe = true;
            if (receivedLike) {
                showMutualMatched(true);
                actionListener.onLikeAccepted(matchUser);
            } else {
                showLikedByMe();
                actionListener.onLikeRequested(matchUser);
            }
        }
    }

    public void onReportUser() {
        if (actionListener != null && matchUser != null) {
            actionListener.onReport(matchUser);
        }
    }

    /**
     * The selected state of the send button guards against a second open. It is set here and
     * cleared by showMatch, by hide and by updateChatLayout(false, ...).
     */
    public void onSendMsgClick() {
        if (mSendMessageBtn.isSelected()) {
            return;
        }
        mSendMessageBtn.setSelected(true);
        if (actionListener != null) {
            actionListener.onSendMessage();
        }
    }

    /**
     * The selected state stands for "loudspeaker on". It is flipped first, and then the new value
     * is reported.
     */
    public void onSwitchLoudspeaker() {
        boolean isLoudspeakerOn = !mMatchLoudspeaker.isSelected();
        mMatchLoudspeaker.setSelected(isLoudspeakerOn);
        if (actionListener != null) {
            actionListener.onLoudspeakerChanged(isLoudspeakerOn);
        }
    }

    /**
     * Same toggle pattern as the loudspeaker: selected means the microphone is on.
     */
    public void onSwitchMicrophone() {
        boolean isMicOn = !mMatchMicrophone.isSelected();
        mMatchMicrophone.setSelected(isMicOn);
        if (actionListener != null) {
            actionListener.onMicrophoneChanged(isMicOn);
        }
    }

    public void reset() {
    }

    public void setActionListener(MatchUserActionListener listener) {
        actionListener = listener;
    }

    /**
     * After showMatch the close button stays unselected and unclickable until this is called.
     */
    public void enableClose() {
        mMatchClose.setSelected(true);
        mMatchClose.setClickable(true);
    }

    public void showMatch(OldMatch match, boolean receiveVoiceInvitation, OldUser currentUser) {
        LOGGER.debug("show :{}", mMatchDuration.getVisibility() == View.GONE);
        this.currentUser = currentUser;
        messagesAdapter.clearMessages();
        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);

        mMatchClose.setVisibility(View.VISIBLE);
        mMatchClose.setSelected(false);
        mMatchClose.setClickable(false);
        // The microphone's left margin is 12dp when receiveVoiceInvitation is true and 68dp
        // otherwise.
        int leftMargin = DensityUtils.dpToPx(receiveVoiceInvitation ? 12 : 68);
        ViewUtils.setMargins(mMatchMicrophone, 0, leftMargin, 0, 0);
        mMatchMicrophone.setVisibility(View.VISIBLE);
        mMatchMicrophone.setSelected(false);
        mMatchLoudspeaker.setVisibility(View.VISIBLE);
        // The loudspeaker starts selected, and then updateLoudspeakerState adjusts it to the
        // headset state read a few lines below.
        mMatchLoudspeaker.setSelected(true);
        mMatchReport.setVisibility(View.VISIBLE);

        receivedLike = false;
        likedByMe = false;
        mAddFriendIcon.setImageResource(R.drawable.voice_add_friend_normal);
        VoiceMinManager.getInstance().getMinView().setAddFriendIcon(R.drawable.voice_min_status_receive_like, false);
        handler.removeCallbacks(showLikeTipTask);
        this.matchUser = match.getMatchRoom().getFirstMatchUserWrapper();
        // The stopwatch starts only when it is GONE, which is the case on the first show or after
        // hide. A second showMatch without hide keeps the running count.
        if (mMatchDuration.getVisibility() == View.GONE) {
            mMatchDuration.setUpdateListener(VoiceMinManager.getInstance().getMinView());
            mMatchDuration.start();
            mMatchDuration.setVisibility(View.VISIBLE);
        }

        // Setting the root to GONE first makes showHiddenViews always animate in from the hidden
        // state.
        rootView.setVisibility(View.GONE);
        AnimationHelper.getInstance().showHiddenViews(0, DensityUtils.dpToPx(50), rootView);
        HeadsetManager.getInstance().addListener(audioStateListener);
        updateLoudspeakerState(HeadsetManager.getInstance().isHeadsetPlugged());
        // Puts the chat list in its closed-keyboard position and deselects the send button.
        updateChatLayout(false, 0);
    }

    /**
     * acceptedByMyself is only logged, so both callers get the same UI. The icon bounces over 400
     * ms, and the heart and dot fade out over 200 ms.
     */
    private void showMutualMatched(boolean acceptedByMyself) {
        LOGGER.debug("onMutualMatched:{}", acceptedByMyself);
        AnimationCommonUtils.bounceImageChange(mAddFriendIcon, R.drawable.voice_add_friend_mutual, 400);
        AnimationCommonUtils.fadeOut(mLottiHeart, 200);
        AnimationCommonUtils.fadeOut(mLottiDot, 200);
        showAddFriendTip();
        VoiceMinManager.getInstance().getMinView().setAddFriendIcon(R.drawable.voice_min_status_mutual, false);
    }

    /**
     * Returns when there is no gift view, no gift or an empty lottie path. The composition
     * callback checks rootView because destroy may run while the asset loads.
     * removeAnimatorListener comes before addAnimatorListener so repeated gifts do not register
     * the same listener twice.
     */
    public void showSendGiftSuccess(AppConfigInformation.Gift selectedGift) {
        if (mSendGiftSuccessView == null || selectedGift == null) {
            return;
        }
        String lottiePath = selectedGift.getLottiePath();
        if (TextUtils.isEmpty(lottiePath)) {
            return;
        }

        if (compositionTask != null) {
            compositionTask.cancel();
            compositionTask = null;
        }
        compositionTask = LottieComposition.Factory.fromAssetFileName(mSendGiftSuccessView.getContext(), lottiePath,
                composition -> {
                    // the view may have been destroyed while loading
                    if (rootView == null) {
                        return;
                    }
                    mSendGiftSuccessView.setComposition(composition);
                    mSendGiftSuccessView.playAnimation();
                });
        if (giftAnimListener == null) {
            giftAnimListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mSendGiftSuccessView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mSendGiftSuccessView.setVisibility(View.VISIBLE);
                }
            };
        }
        mSendGiftSuccessView.removeAnimatorListener(giftAnimListener);
        mSendGiftSuccessView.addAnimatorListener(giftAnimListener);
    }

    /**
     * The bottom margin is 50dp plus the keyboard height while the chat is open, and 100dp when it
     * is closed. For example, at density 2 with a 600 px keyboard it is 100 + 600 = 700 px. The
     * top margin changes only if the parent contains group_control: 60dp when open, and that
     * view's bottom edge when closed.
     */
    public void updateChatLayout(boolean show, int keyboardHeight) {
        mSendMessageBtn.setSelected(show);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mChatMessagesView.getLayoutParams();
        layoutParams.bottomMargin = show ? (DensityUtils.dpToPx(50) + keyboardHeight) : DensityUtils.dpToPx(100);
        if (((ViewGroup) rootView.getParent()).findViewById(R.id.group_control) != null) {
            if (show) {
                layoutParams.topMargin = DensityUtils.dpToPx(60);
            } else {
                layoutParams.topMargin = ((ViewGroup) rootView.getParent()).findViewById(R.id.group_control).getBottom();
            }
        }
        mChatMessagesView.setLayoutParams(layoutParams);
    }

    /**
     * Reports the same event to both analytics services and then adds our message with our avatar
     * and no sub text.
     */
    public void sendTextMessage(String text) {
        if (currentUser == null) {
            return;
        }
        FacebookAnalytics.getInstance().trackEventWithKeyValue("MATCH_TEXT_MSG_SENT", "room_type", "voice");
        DwhAnalyticUtil.getInstance().trackEvent("MATCH_TEXT_MSG_SENT", "room_type", "voice");
        messagesAdapter.addMessage(new ChatMessage(currentUser.getMiniAvatar(), text, null));
    }

    /**
     * Adds a peer message with the matched user's avatar. The message is dropped until showMatch
     * has set matchUser.
     */
    public void addChatMessage(String text, String subText) {
        if (matchUser == null) {
            return;
        }
        messagesAdapter.addMessage(new ChatMessage(matchUser.getMiniAvatar(), text, subText));
    }

    public void setToolBottomMargin(int margin) {
        ViewUtils.setMargins(mToolContent, 0, 0, 0, margin);
    }

    /**
     * Shows the translation notice in the reaction tip; hideReactionTipTask fades it out after
     * tipDurationMs.
     */
    public void showTip() {
        if (mMatchUserReactionTip == null) {
            return;
        }
        mMatchUserReactionTip.setText(R.string.match_translation_tip);
        mMatchUserReactionTip.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideReactionTipTask);
        handler.postDelayed(hideReactionTipTask, tipDurationMs);
    }

    /**
     * Callbacks the panel fires. Each click handler calls at most one of them, and the like and
     * report callbacks receive matchUser.
     */
    public interface MatchUserActionListener {
        void onClose();

        void onGiftRequested();

        void onLikeRequested(OtherUserWrapper targetUser);

        void onLikeAccepted(OtherUserWrapper targetUser);

        void onLoudspeakerChanged(boolean loudspeakerOn);

        void onReport(OtherUserWrapper targetUser);

        void onMicrophoneChanged(boolean microphoneOn);

        void onSendMessage();


    }
}
