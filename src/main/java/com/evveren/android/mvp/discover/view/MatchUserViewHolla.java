/*
 * Drives the overlay shown during a live match: friend-request state, short tips, reactions, a
 * chat list and a foreground border effect. showNewMatch starts each match by clearing the chat,
 * resetting the two like flags and storing the local and matched users. Like events from the UI
 * (onLikeRequestClick) and from outside (onOtherLiked, onMutualLikeRequested) then move those
 * flags and pick an icon, tip and animation. Every tip goes through one Handler and the shared
 * hideTipRunnable, so a newer tip cancels the older one's hide timer. User actions are handed to
 * the DiscoverCallback given to setListener.
 */
package com.evveren.android.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Handler;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.widget.roomchat.ChatMessage;
import com.evveren.android.widget.roomchat.MessagesAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchUserViewHolla implements DestroyableView {

    private static final Logger logger = LoggerFactory.getLogger(MatchUserViewHolla.class);

    View mTurnCameraBtn;

    View mSendMessageBtn;

    View mReportBtn;

    ImageView mReactionBtn;

    View mMatchUserReactionContent;

    LottieAnimationView mSendGiftSuccessView;

    RecyclerView mChatMessagesView;

    ImageView mFriendIcon;

    View mFriendContent;

    TextView mFriendTips;

    LottieAnimationView mAddSuccessAnim;

    View mSendMsgContent;

    /**
     * Pending Lottie asset load; playAnimation cancels it before starting another, so at most one
     * load is outstanding.
     */
    private Cancellable compositionTask;
    /**
     * Created on the first playAnimation call and reused afterwards; it is removed and re-added so
     * a view never holds it twice.
     */
    private AnimatorListenerAdapter animatorListener;

    private View rootView;
    private OldUser user;
    private OtherUserWrapper matchUser;
    private DiscoverCallback listener;
    /**
     * Whether the matched user has liked the local user; together with likedByMe it selects the
     * friend icon and tip, and showNewMatch sets both back to false.
     */
    private boolean otherLiked;
    private boolean likedByMe;
    private MessagesAdapter messagesAdapter;

    private Handler handler;

    /**
     * Runs three seconds after the latest tip; the null and visibility checks let it run
     * harmlessly after the views were unbound or the tip was already hidden.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFriendTips == null || mFriendTips.getVisibility() != View.VISIBLE) {
                return;
            }
            mFriendTips.setVisibility(View.GONE);
        }
    };

    /**
     * Keeps the delayed task scheduled by showNewMatch so reset can remove it from the handler.
     */
    private Runnable timeoutRunnable;

    public MatchUserViewHolla(View rootView) {
        // created but never posted or stored
        new Runnable() {
            @Override
            public void run() {
                hideReactionContent();
            }
        };
        this.rootView = rootView;
        handler = new Handler();
        // Fills the view fields; it must come before the RecyclerView setup below, which would
        // otherwise see a null field.
        ButterKnife.bind(this, rootView);

        // The reverse-layout flag places the adapter's first item at the bottom of the list.
        mChatMessagesView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, true));

        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);
    }

    public void clearState() {
    }

    /**
     * selfOperated is only logged; both callers get the same icon, tip and celebrate animation,
     * played with remove set.
     */
    private void showMutualMatched(boolean selfOperated) {
        logger.debug("onMutualMatched:{}", selfOperated);

        mFriendIcon.setImageResource(R.drawable.discover_ic_friend_mutual);
        showAddFriendTip();
        playAnimation("celebrate.json", mAddSuccessAnim, true);
    }

    private void showLikedByMe() {
        logger.debug("onLikedByMe");

        mFriendIcon.setImageResource(R.drawable.discover_ic_friend_liked_by_me);
        showAddFriendTip();
    }

    private void showReceiveLike() {
        logger.debug("onReceiveLike");

        mFriendIcon.setImageResource(R.drawable.discover_ic_friend_receive_like);
        showAddFriendTip();
    }

    private void showAddFriendTip() {
        if (mFriendTips == null) {
            return;
        }
        logger.debug("showAddFriendTip");
        // 0 means no tip: when neither side has liked, the label is cleared and hidden. Example:
        // likedByMe true and otherLiked false pick the you-liked text.
        int tipRes = 0;
        if (likedByMe && otherLiked) {
            tipRes = R.string.discover_friend_tip_mutual;
        } else if (likedByMe && !otherLiked) {
            tipRes = R.string.discover_friend_tip_you_liked;
        } else if (!likedByMe && otherLiked) {
            tipRes = R.string.discover_friend_tip_they_liked;
        }

        // Resource ids are positive, so any chosen tip passes this test.
        if (tipRes > 0) {
            mFriendTips.setText(tipRes);
            mFriendTips.setVisibility(View.VISIBLE);
        } else {
            mFriendTips.setText("");
            mFriendTips.setVisibility(View.GONE);
        }

        // Removing first restarts the three-second window, so a new tip is not hidden early by the
        // previous tip's timer.
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 3000);

        logger.debug("showAddFriendTip:{}", mFriendTips.getText().toString());
    }


    private void showWaitAcceptTip() {
        logger.debug("showWaiteAcceptTip");

        // A tip already on screen is left alone, and its hide timer is not restarted.
        if (mFriendTips.getVisibility() == View.VISIBLE) {
            return;
        }
        mFriendTips.setText(R.string.discover_friend_tip_waiting);
        mFriendTips.setVisibility(View.VISIBLE);

        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 3000);
    }

    public void setListener(DiscoverCallback listener) {
        this.listener = listener;
    }

    public void setRootVisibility(int visibility) {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(visibility);
    }

    @Override
    public void destroy() {
        // reset dereferences rootView, so it must run before rootView is cleared.
        reset();
        rootView = null;
        // Its pending post was already removed by reset above.
        hideTipRunnable = null;
        timeoutRunnable = null;
    }

    public void onMutualLikeRequested() {
        // Like events that arrive before showNewMatch has stored a match user are ignored.
        if (matchUser == null) return;

        otherLiked = true;
        likedByMe  = true;
        showMutualMatched(false);
    }

    public void onOtherLiked() {
        if (matchUser == null) return;

        // Example: if the local user already liked, this completes the pair and shows the mutual
        // state; otherwise it shows the receive-like state.
        otherLiked = true;
        if (likedByMe) {
            showMutualMatched(false);
        } else {
            showReceiveLike();
        }
    }

    public void onLikeRequestClick() {
        if (matchUser == null) return;

        // Only the first click changes state; later clicks show the waiting tip while the other
        // side has not liked, and do nothing once both have.
        if (likedByMe) {
            if (!otherLiked) {
                showWaitAcceptTip();
            }
        } else {
            likedByMe = true;
            // The listener hears onUserSelected when this click completes a mutual like and
            // onUserLiked when this side likes first, so the listener must be set before a like
            // click reaches this point.
            if (otherLiked) {
                showMutualMatched(true);
                listener.onUserSelected(matchUser);
            } else {
                showLikedByMe();
                listener.onUserLiked(matchUser);
            }
        }
    }

    public void onReactionJoyClick() {
        sendReaction("joy");
    }

    public void onReactionClapClick() {
        sendReaction("clap");
    }

    public void onReactionHeartClick() {
        sendReaction("heart");
    }

    public void onReactionFistClick() {
        sendReaction("fist");
    }

    public void onReportUser() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void onSendMsgClick() {
        // The selected state blocks repeat clicks until showNewMatch, reset or updateSendState
        // clears it.
        if (mSendMessageBtn.isSelected()) {
            return;
        }

        mSendMessageBtn.setSelected(true);
        if (listener != null) {
            // Shows the chat list again before the listener is told; with an empty chat scrollChat
            // does nothing.
            scrollChat(false);
            listener.onClose();
        }
    }

    public void playAnimation(String fileAsset, LottieAnimationView animationView, boolean remove) {
        // A missing view or empty asset name is ignored without cancelling the pending load.
        if (animationView == null || TextUtils.isEmpty(fileAsset)) {
            return;
        }

        // Cancelling drops the previous asset's callback, so an older load cannot land on a view
        // after a newer one has started.
        if (compositionTask != null) {
            compositionTask.cancel();
            compositionTask = null;
        }

        animationView.setVisibility(View.VISIBLE);

        compositionTask = LottieComposition.Factory.fromAssetFileName(animationView.getContext(), fileAsset, composition -> {
            // The load completes asynchronously and may finish after destroy, hence the rootView
            // check.
            if (rootView == null) {
                return;
            }
            animationView.setComposition(composition);
            animationView.playAnimation();
        });

        if (animatorListener == null) {
            animatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (remove) {
                        animationView.setVisibility(View.GONE);
                    }
                }
            };
        }

        animationView.removeAnimatorListener(animatorListener);
        animationView.addAnimatorListener(animatorListener);
    }

    public void reset() {
        // Returns the overlay to its idle look (no padding, send button deselected, add-friend
        // icon, gift and tip hidden, no border), then hides the root. It dereferences bound views
        // and rootView, so it is only valid before destroy.
        setBottomPadding(0);
        mSendMessageBtn.setSelected(false);
        mFriendIcon.setImageResource(R.drawable.discover_ic_friend_add);
        mSendGiftSuccessView.setVisibility(View.GONE);
        mFriendTips.setVisibility(View.GONE);
        setForegroundEffect(false);

        rootView.setVisibility(View.GONE);

        // Removing both tasks keeps a tip-hide or timeout from firing into a reset overlay.
        handler.removeCallbacks(hideTipRunnable);
        handler.removeCallbacks(timeoutRunnable);
    }

    public void hideReactionContent() {
        if (mMatchUserReactionContent == null) {
            return;
        }

        // When the panel is already hidden only the reaction button is deselected; otherwise the
        // panel animates out and becomes GONE when the animation ends.
        if (mMatchUserReactionContent.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(rootView.getContext(), 2130772039);

            mMatchUserReactionContent.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The field can be null by the time the animation finishes if the bindings
                    // were cleared in the meantime.
                    if (mMatchUserReactionContent == null) {
                        return;
                    }
                    mMatchUserReactionContent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mReactionBtn.setSelected(false);
    }

    private void sendReaction(String reaction) {
        if (listener != null) {
            listener.onError(reaction);
        }
    }

    public void scrollChat(boolean hidden) {
        // With no messages there is nothing to show or hide.
        if (mChatMessagesView == null || messagesAdapter == null
                || messagesAdapter.getItemCount() == 0) {
            return;
        }

        if (hidden) {
            AnimationHelper.getInstance().hideVisibleViews(0, 0, mChatMessagesView);
        } else {
            AnimationHelper.getInstance().showHiddenViews(0, 0, mChatMessagesView);
        }
    }

    public void setBottomPadding(int padding) {
        ViewUtils.setPadding(rootView, 0, 0, 0, padding);
    }

    public void updateSendState(boolean buzzSelected, int anchorScore) {
        mSendMessageBtn.setSelected(buzzSelected);
    }

    public void showNewMatch(OldMatch match, OldUser oldUser) {
        logger.debug("new match user show :{}", match.isMatchWithNearby());
        // Messages from the previous match are dropped first so each match's chat starts empty.
        messagesAdapter.clearMessages();
        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);
        mReportBtn.setVisibility(View.VISIBLE);
        // Cross matches hide the friend and message areas, so like and send clicks cannot come
        // from those views.
        if (match.isCrossMatch()) {
            mFriendContent.setVisibility(View.GONE);
            mSendMsgContent.setVisibility(View.GONE);
        } else {
            mFriendContent.setVisibility(View.VISIBLE);
            mSendMsgContent.setVisibility(View.VISIBLE);
        }

        setForegroundEffect(false);

        // Both flags start false for every match; the like handlers depend on this.
        otherLiked = false;
        likedByMe  = false;
        this.user = oldUser;
        this.matchUser = match.getMatchRoom().getFirstMatchUserWrapper();
        rootView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(rootView.getContext(), 2130772001);
        rootView.startAnimation(anim);
        // The timeout is only scheduled when the remote flag is on and the local user reports
        // getIsPcGirl. The delay is seconds from config turned into milliseconds, for example 5
        // becomes 5000 ms, with 1000L keeping the product in long arithmetic.
        if (DefaultRemoteConfig.getInstance().isPcAutoEnabled() && user.getIsPcGirl()) {
            timeoutRunnable = () -> {
                if (rootView == null) {
                }
            };
            handler.postDelayed(timeoutRunnable, DefaultRemoteConfig.getInstance().getPcAutoFriend() * 1000L);
        }

        mFriendIcon.setImageResource(R.drawable.discover_ic_friend_add);
    }

    public void sendTextMessage(String message) {
        // The sent message is tracked in both analytics services and then added with the local
        // user's avatar, so user must already be set by showNewMatch.
        FacebookAnalytics.getInstance().trackEvent("MATCH_TEXT_MSG_SENT");
        DwhAnalyticUtil.getInstance().trackEvent("MATCH_TEXT_MSG_SENT");
        messagesAdapter.addMessage(new ChatMessage(user.getMiniAvatar(),
                message, null));
    }

    public void sendMessage(String message, String extra) {
        // Incoming messages are shown with the match user's avatar; before any match they are
        // dropped.
        if (matchUser == null) {
            return;
        }
        messagesAdapter.addMessage(new ChatMessage(matchUser.getMiniAvatar(),
                message, extra));
    }

    public void setForegroundEffect(boolean autoMatch) {
        if (rootView == null) {
            return;
        }

        // View.setForeground on a plain view exists from API 23, so on older devices the border
        // effect is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (autoMatch) {
                AnimatedVectorDrawableCompat borderDrawable = AnimatedVectorDrawableCompat.create(rootView.getContext(), R.drawable.discover_auto_match_border);
                rootView.setForeground(borderDrawable);
                // create can return null, so start is guarded.
                if (borderDrawable != null) {
                    borderDrawable.start();
                }
            } else {
                // A running border animation is stopped before the drawable is removed.
                if (rootView.getForeground() instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) rootView.getForeground()).stop();
                }
                rootView.setForeground(null);
            }
        }
    }

    /**
     * Lifts the chat above the keyboard while the input is open (show) and drops it back when the
     * keyboard closes.
     */
    public void setInputOffset(boolean show, int height) {
        setBottomPadding(show ? height : 0);
    }

    /**
     * Shows the translation notice in the tip label; it hides again after three seconds.
     */
    public void showTip() {
        if (mFriendTips == null) {
            return;
        }
        // Uses the same label and hideTipRunnable as the friend tips, so this notice replaces any
        // friend tip on screen and restarts the three-second timer.
        mFriendTips.setText(com.evveren.android.R.string.match_translation_tip);
        mFriendTips.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 3000);
    }
}
