/*
 * Draws the floating mini voice widget. It inflates voice_min_main into itself, binds the child
 * views, and switches their visibility and images as the manager drives it between the prepare,
 * matching, match-received, voice-chat and friend-call states. clear() resets the avatar, flag,
 * visualizer and name and drops the click callback and the matched user; both onMatchReceived and
 * changeToFriendCall begin with it. Text messages appear as a bubble added to this view's parent
 * next to the widget, removed after three seconds or when dismissBubble runs. A tap either calls
 * the set callback or opens the full-screen activity.
 */
package com.evveren.android.mvp.voice.min;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.voice.view.VoiceMatchUserView;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;
import com.evveren.android.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MinVoiceViewImpl extends FrameLayout implements MinVoiceView {
    private Logger log = LoggerFactory.getLogger(MinVoiceViewImpl.class);
    /**
     * Loaded once per view from the application context. Its listener restarts it each time it
     * ends, so the phone icon shakes in a loop.
     */
    private Animation phoneRingAnim =
            AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.phone_ring_translate);
    private Animation.AnimationListener phoneRingAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPhoneIconView.startAnimation(phoneRingAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private MinClickListener clickCallback;
    /**
     * True once onMatchReceived has loaded the matched user's real avatar, so onMatchAccepted
     * skips a second load. clear() resets it.
     */
    private boolean hasMatchedUser;
    private VoiceMatchUserView matchUser;
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Drops taps that come too soon after the previous one, as judged by ClickUtils.
            if (ClickUtils.isFastClick()) {
                return;
            }

            // Only taps on this view itself act. A set callback takes precedence over opening the
            // full-screen activity, and clear() removes it.
            if (v == MinVoiceViewImpl.this) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    VoiceMinManager.getInstance().openMaxActivity();
                }
            }
        }
    };
    View bubbleView;
    ViewGroup rootContainer;
    TextView bubbleText;
    private Runnable hideBubbleTask;
    View mCircleLineView;
    FrameLayout mMatchingWrapper;
    CircleBarVisualizer mVoiceVisualizer;
    CircleImageView mCivUserAvatar;
    VoiceMatchingProgress mAcceptProgress;
    FrameLayout mRlVoiceMatchReceiveOneUserAvatar;
    TextView mIvVoiceMinName;
    LinearLayout mLlVoiceMatchUserInfo;
    LinearLayout mReceiveUserInfo;
    ImageView mImageFlag;
    FrameLayout mAddFriendBtn;
    ImageView mPhoneIconView;
    FrameLayout mRootView;
    CircleImageView mIvAddFriend;
    View mAddFriendRedDot;

    public MinVoiceViewImpl(Context context) {
        super(context);
        initView();
    }

    /**
     * Anchors the bubble to the parent edge nearer the widget. Example: in a parent 1000 px tall,
     * a widget at y=700 that is 100 px tall gives centerY 750 > 500, so the bubble gets BOTTOM
     * gravity with bottomMargin 1000-700=300 and sits just above the widget. At y=100 it would get
     * TOP gravity with topMargin 200, just below the widget. Horizontally, a widget centred right
     * of the middle sets isLeft and the bubble hugs the RIGHT edge; no side margin is set. With no
     * parent, the params keep their default placement.
     */
    private ViewGroup.LayoutParams createBubbleParams() {
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            float centerY = getY() + (getHeight() / 2);
            boolean isBottom = (centerY > parent.getHeight() / 2);
            float centerX = getX() + (getWidth() / 2);
            boolean isLeft = (centerX > parent.getWidth() / 2);
            if (isBottom) {
                params.bottomMargin = ((int) (parent.getHeight() - getY()));
            } else {
                params.topMargin = ((int) (getY() + getHeight()));
            }
            params.gravity = (isBottom ? Gravity.BOTTOM : Gravity.TOP)
                    | (isLeft ? Gravity.RIGHT : Gravity.LEFT);
        }
        return params;
    }

    private void initView() {
        // Inflated without attaching so that it can be added below at match-parent size.
        rootContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.voice_min_main, this, false);
        addView(rootContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fills the m-prefixed fields through MinVoiceViewImpl_ViewBinding. Every use of those
        // fields in this class relies on this step having run in the constructor.
        ButterKnife.bind(this, rootContainer);
        setOnClickListener(viewClickListener);
        // Sets the visualizer's bar height to 10 dp, converted to pixels for the screen density.
        mVoiceVisualizer.setLineHeight(DensityUtils.dpToPx(10.0F));
    }

    @Override
    public void changeToVoiceChatState() {
        log.debug("changeToVoiceChatState ()");
        mAcceptProgress.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.VISIBLE);
        mAddFriendBtn.setVisibility(View.VISIBLE);
        mIvVoiceMinName.setText("");
    }

    public void clear() {
        log.debug("clear()");
        // Loads the bundled default avatar through Glide rather than setImageResource, so it
        // replaces any pending Glide load into the same view.
        DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance())
                .load(Integer.valueOf(R.drawable.icon_avatar_g));
        builder.placeholder(R.drawable.icon_avatar_g);
        builder.dontAnimate();
        builder.centerCrop();
        builder.into(mCivUserAvatar);
        // Resource id 0 clears the flag image.
        mImageFlag.setImageResource(0);
        mVoiceVisualizer.reset();
        mVoiceVisualizer.setVisibility(View.GONE);
        mAddFriendBtn.setVisibility(View.GONE);
        mIvVoiceMinName.setText("");
        hasMatchedUser = false;
        matchUser = null;
        // With the callback removed, the next tap opens the full-screen activity again.
        setClickCallback(null);
    }

    public void dismissBubble() {
        // Cancels the pending auto-hide so it cannot run on a bubble that is shown again later.
        if (hideBubbleTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(hideBubbleTask);
        }
        if (bubbleText != null) {
            bubbleText.setText("");
        }
        if (bubbleView != null && bubbleView.getParent() != null) {
            ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
        }
    }

    /**
     * Bound as the add-friend button's click handler. It does nothing until setMatchUser has
     * supplied a user view.
     */
    public void onClickAddFriend(View view) {
        if (matchUser != null) {
            matchUser.onLikeRequestClick();
        }
    }

    @Override
    public void changeToPrepareState() {
        log.debug("changeToPrepareState ()");
        mReceiveUserInfo.setVisibility(View.GONE);
        mMatchingWrapper.setVisibility(View.VISIBLE);
        mAddFriendBtn.setVisibility(View.GONE);
        mCircleLineView.setVisibility(View.GONE);
    }

    @Override
    public void changeToMatchingState() {
        log.debug("changeToMatchingState ()");
        mReceiveUserInfo.setVisibility(View.GONE);
        mMatchingWrapper.setVisibility(View.VISIBLE);
        mAddFriendBtn.setVisibility(View.GONE);
        mPhoneIconView.setVisibility(VISIBLE);
        // The listener restarts the animation when it ends, so the icon keeps ringing. The circle
        // line's background must be an AnimationDrawable, or the cast below fails.
        phoneRingAnim.setAnimationListener(phoneRingAnimListener);
        mPhoneIconView.startAnimation(phoneRingAnim);
        mCircleLineView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mCircleLineView.getBackground()).start();
    }

    @Override
    public void onMatchReceived(OldMatch match, OldUser user, VipStatusInfo vipStatusInfo) {
        log.debug("onMatchReceived ()");
        // Starts from a cleared widget so nothing from the previous partner remains; this also
        // drops any click callback.
        clear();
        mMatchingWrapper.setVisibility(View.GONE);
        mReceiveUserInfo.setVisibility(View.VISIBLE);
        OtherUserWrapper otherUser = match.getMatchRoom().getFirstMatchUserWrapper();
        mImageFlag.setImageResource(otherUser.getCountryFlag(CCApplication.getInstance()));
        // The partner's real avatar is shown only when the remote config reports available or the
        // user is VIP. Otherwise the default avatar stays and hasMatchedUser remains false, so
        // onMatchAccepted loads the real avatar later.
        boolean isCallEffective = DefaultRemoteConfig.getInstance().isAvailable();
        if (isCallEffective || vipStatusInfo.isVip()) {
            hasMatchedUser = true;
            DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance())
                    .load(otherUser.getMiniAvatar());
            builder.placeholder(R.drawable.icon_avatar_g);
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(mCivUserAvatar);
        } else {
            mCivUserAvatar.setImageResource(R.drawable.icon_avatar_g);
        }
        mAcceptProgress.setVisibility(View.VISIBLE);
        // The accept progress restarts from zero for each received match.
        mAcceptProgress.setProgress(0f);
    }

    @Override
    public void setVisualizerLevel(float level) {
        mVoiceVisualizer.updateLevel(level);
    }

    @Override
    public void onTextUpdated(String text) {
        // Stopwatch text is written into the name field. The null check skips the write once the
        // binding's fields have been cleared.
        if (mIvVoiceMinName != null) {
            mIvVoiceMinName.setText(text);
        }
    }

    @Override
    public void onMatchAccepted(OldMatch match) {
        log.debug("onMatchAccepted ()");
        OtherUserWrapper otherUser = match.getMatchRoom().getFirstMatchUserWrapper();
        // Skipped when onMatchReceived has already loaded the real avatar.
        if (!hasMatchedUser) {
            DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance())
                    .load(otherUser.getMiniAvatar());
            builder.placeholder(R.drawable.icon_avatar_g);
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(mCivUserAvatar);
        }
    }

    @Override
    public void setAcceptProgress(float progress) {
        mAcceptProgress.setProgress(progress);
    }

    @Override
    public void setMatchUser(VoiceMatchUserView matchUser) {
        this.matchUser = matchUser;
    }

    @Override
    public void setAddFriendIcon(int resId, boolean showDot) {
        if (mIvAddFriend != null) {
            mIvAddFriend.setImageResource(resId);
        }
        if (mAddFriendRedDot != null) {
            mAddFriendRedDot.setVisibility(showDot ? VISIBLE : GONE);
        }
    }

    @Override
    public void showTextBubble(String bubbleContent) {
        log.debug("onReceiveTextMessage: message = {}", bubbleContent);
        ViewGroup parent = (ViewGroup) getParent();
        // The bubble is placed in the parent, so without a parent there is nowhere to show it.
        if (getContext() == null || parent == null) {
            return;
        }

        // Inflated once and then reused. Passing the parent gives it proper layout params without
        // attaching it.
        if (bubbleView == null) {
            bubbleView = LayoutInflater.from(getContext())
                    .inflate(R.layout.widget_floatview_bubble, (ViewGroup) getParent(), false);
            bubbleText = bubbleView.findViewById(R.id.text);
        }
        bubbleText.setText(bubbleContent);
        // Removed before being added again because a view may have only one parent. This also
        // refreshes its position through createBubbleParams.
        if (bubbleView.getParent() != null) {
            ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
        }
        parent.addView(bubbleView, createBubbleParams());
        log.debug("onReceiveTextMessage: addView ");
        // Each new message restarts the three-second hide timer: the pending run is cancelled and
        // posted again, so the bubble disappears 3000 ms after the last message.
        if (hideBubbleTask == null) {
            hideBubbleTask = new Runnable() {
                @Override
                public void run() {
                    if (bubbleText != null) {
                        bubbleText.setText("");
                    }

                    if (bubbleView != null && bubbleView.getParent() != null) {
                        ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
                    }
                }
            };
        } else {
            ThreadUtils.getMainHandler().removeCallbacks(hideBubbleTask);
        }
        ThreadUtils.getMainHandler().postDelayed(hideBubbleTask, 3000);
    }

    @Override
    public void changeToFriendCall(RelationUserWrapper otherUser) {
        log.debug("changeToFriendCall ()");
        // Friend calls skip the accept step: the avatar loads without the VIP check, the progress
        // is hidden and the visualizer shows at once.
        clear();
        DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance())
                .load(otherUser.getMiniAvatar());
        builder.placeholder(R.drawable.icon_avatar_g);
        builder.dontAnimate();
        builder.centerCrop();
        builder.into(mCivUserAvatar);
        mAcceptProgress.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.VISIBLE);
        mAddFriendBtn.setVisibility(View.GONE);
        mIvVoiceMinName.setText("");
        mImageFlag.setImageResource(otherUser.getCountryFlag(CCApplication.getInstance()));
        mMatchingWrapper.setVisibility(View.GONE);
        mReceiveUserInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void setClickCallback(MinClickListener listener) {
        this.clickCallback = listener;
    }
}
