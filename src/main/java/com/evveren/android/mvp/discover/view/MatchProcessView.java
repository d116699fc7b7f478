/*
 * Drives the match overlay through its stages: the own-avatar search stage (showStageTwo), the
 * matched user's card with an optional accept countdown (showMatch), the waiting and connecting
 * indicators (showMatchedUser, onSearchReady), and the end states for failure, leaving and video
 * start. onSearchReady and showMatchedUser each set one of two flags and read the other. Their
 * delayed 300 ms switches are posted in call order, so in either order the connecting indicator is
 * what remains once both have run. Accepting reports the stored match through
 * Callback.onMatchAccepted, while skipping and countdown expiry report onAcceptChanged(false) and
 * onAcceptChanged(true). reset() hides the root and clears this state, and destroy() also drops
 * rootView.
 */
package com.evveren.android.mvp.discover.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.RemoteConfig;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewAnimatorUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchProcessView implements DestroyableView {
    private static final Logger logger = LoggerFactory.getLogger(MatchProcessView.class);

    @BindView(R.id.avatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.avatar_progress)
    DonutProgress mUserAvatarProgress;
    @BindView(R.id.match_user_des)
    View mUserDes;
    @BindView(R.id.name_age)
    TextView mUserNameAgeContent;
    @BindView(R.id.gender)
    ImageView mUserGender;
    @BindView(R.id.country_content)
    View mUserCountryContent;
    @BindView(R.id.flag)
    ImageView mUserCountryFlag;
    @BindView(R.id.country_name)
    TextView mUserCountryText;
    @BindView(R.id.match_accept_content)
    View mUserAcceptContent;
    @BindView(R.id.user_skip)
    View mUserSkip;
    @BindView(R.id.user_accept)
    View mUserAccept;
    @BindView(R.id.pairing_view)
    View mWaitingView;
    @BindView(R.id.match_connecting_view)
    View mConnectingView;
    @BindView(R.id.match_failed_content)
    TextView mMatchFailedView;
    @BindView(R.id.match_leave_content)
    TextView mMatchLeaveView;
    @BindView(R.id.contain_mask)
    View mBackgroundView;
    @BindView(R.id.match_user_info)
    View mMatchUserInfo;
    @BindView(R.id.match_user_avatar)
    View mMatchUserAvatar;
    @BindView(R.id.pairing_loading)
    DiscoverPointLoadingView mWaitingLoading;
    @BindView(R.id.connecting_loading)
    DiscoverPointLoadingView mConnectingLoading;
    @BindView(R.id.like_view)
    View mSpecialMatchView;

    @BindView(R.id.iv_stage_bg)
    View mStageFiveBg;
    @BindView(R.id.stage_avatar_content)
    View mStageAvatarContent;
    @BindView(R.id.stage_two_search_content)
    View mStageTwoSearch;
    @BindView(R.id.iv_self_avatar)
    CircleImageView mStageSelfAvatar;
    @BindView(R.id.tv_stage_tip)
    View mStageTwoTip;
    /**
     * Set by showMatchedUser and read by onSearchReady: when true, onSearchReady itself schedules
     * the switch to the connecting indicator. Cleared by reset().
     */
    private boolean searchStarted;

    /**
     * Set by onSearchReady and read by showMatchedUser to choose the connecting indicator over the
     * waiting one. Cleared by reset().
     */
    private boolean waitingForMatch;
    /**
     * Null until setListener is called; while it is null, accept and skip clicks do nothing at all
     * and an expiring countdown reports nothing.
     */
    private Callback listener;
    /**
     * Created by showMatch on the first match that needs a countdown and kept afterwards;
     * showMatchedUser, onSkipClick, reset and showStageTwo cancel it so that onFinish cannot
     * report acceptance once the stage has moved on.
     */
    private CountDownTimer acceptTimer;
    /**
     * The match being shown, set by showMatch; onAcceptClick hands it to the listener and
     * showLeave builds the leave text from it. Null after reset().
     */
    private OldMatch match;
    /**
     * First user of the match's room; null before showMatch and after reset(), in which case
     * showMatchedUser leaves the name, city and avatar untouched.
     */
    private OtherUserWrapper matchUser;

    @BindView(R.id.user_avatar_bg)
    View mUserAvatarBg;
    /**
     * Root of the overlay; null after destroy(), which makes show() and reset() no-ops and stops
     * the delayed indicator switches from acting.
     */
    private View rootView;

    /**
     * Binds the fields to views under v, so v must contain every bound id; both loading indicators
     * then get the same point drawable.
     */
    public MatchProcessView(@NonNull View v) {
        rootView = v;
        ButterKnife.bind(this, v);
        new Handler();
        mWaitingLoading.setSamePointStyle(R.drawable.shape_search_point);
        mConnectingLoading.setSamePointStyle(R.drawable.shape_search_point);
    }

    /**
     * Sets the stage views to GONE so that each later stage method starts from hidden views and
     * turns on only what it needs; reset() calls it after hiding the root.
     */
    private void hideAllViews() {
        mMatchUserInfo.setVisibility(View.GONE);
        mMatchUserAvatar.setVisibility(View.GONE);
        mUserAvatar.setVisibility(View.GONE);
        mUserAvatarProgress.setVisibility(View.GONE);
        mUserAvatarBg.setVisibility(View.GONE);
        mUserDes.setVisibility(View.GONE);
        mUserCountryContent.setVisibility(View.GONE);
        mUserAcceptContent.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        mMatchFailedView.setVisibility(View.GONE);
        mMatchLeaveView.setVisibility(View.GONE);
        mBackgroundView.setVisibility(View.GONE);
        mStageFiveBg.setVisibility(View.GONE);
        mStageAvatarContent.setVisibility(View.GONE);
        mSpecialMatchView.setVisibility(View.GONE);
        mStageTwoTip.setVisibility(View.GONE);
    }

    /**
     * Changes visibility only when the root is not already visible, and does nothing after
     * destroy().
     */
    public void show() {
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the search as ready; if showMatchedUser already ran, it schedules the move from
     * waiting to connecting and shows the stage background at once.
     */
    public void onSearchReady() {
        waitingForMatch = true;
        if (searchStarted) {
            // Uses the same 300 ms delay as showMatchedUser's switches, so when showMatchedUser
            // ran first its waiting switch runs first and this connecting switch overrides it. The
            // visibility check makes a reset() or destroy() in the meantime cancel the switch.
            mWaitingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                        mWaitingView.setVisibility(View.GONE);
                        mConnectingView.setVisibility(View.VISIBLE);
                    }
                }
            }, 300L);
            mStageFiveBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        // reset() must run before rootView is cleared, because it returns early when rootView is
        // null.
        reset();
        rootView = null;
    }

    /**
     * Moves from the match card to waiting for the call: hides the accept controls and countdown
     * ring, shows the avatar background, and stops the countdown so it cannot report acceptance
     * later. It then reveals the matched user's name, city, avatar and gender.
     */
    public void showMatchedUser() {
        searchStarted = true;
        AnimationHelper.getInstance().hideVisibleViews(0, DensityUtils.dpToPx(10.0F), mUserAcceptContent);
        AnimationHelper.getInstance().hideWithAnimation(mUserAvatarProgress);
        mUserAvatarBg.setVisibility(View.VISIBLE);
        // cancel timer
        if (acceptTimer != null) {
            acceptTimer.cancel();
        }
        // If onSearchReady already ran, go straight to the connecting indicator; otherwise show
        // the waiting indicator, and onSearchReady will switch to connecting when it runs.
        if (waitingForMatch) {
            mWaitingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                        mWaitingView.setVisibility(View.GONE);
                        mConnectingView.setVisibility(View.VISIBLE);
                    }
                }
            }, 300L);
        } else {
            mWaitingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                        mConnectingView.setVisibility(View.GONE);
                        mWaitingView.setVisibility(View.VISIBLE);
                    }
                }
            }, 300L);
        }


        if (matchUser != null) {
            // Joins name and age with a comma and no space: a name N and age 25 give "N,25". This
            // replaces the age-only text that showMatch set.
            mUserNameAgeContent.setText(matchUser.getAvailableName() + ","
                    + matchUser.getAge());
            mUserCountryText.setText(matchUser.getCity());

            // Replaces the default icon that showMatch put in mUserAvatar with the matched user's
            // mini avatar, showing the default icon as a placeholder until it loads.
            DrawableRequestBuilder rb = Glide.with(CCApplication.getInstance()).load(matchUser.getMiniAvatar());
            rb.dontAnimate();
            rb.centerCrop();
            rb.placeholder(R.drawable.icon_cc_default);
            rb.into(mUserAvatar);

            // showMatch hid the gender icon; it is set and shown only here, after acceptance.
            mUserGender.setImageResource(matchUser.getGenderIconSelected());
            mUserGender.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * The matched user's video has started: the waiting stage ends, its mask with it. It ends
     * after the same 300 ms as showMatchedUser()'s switch, so a pending switch cannot bring one back.
     */
    public void onVideoStart() {
        mWaitingView.postDelayed(this::hideWaitingStage, 300L);
    }

    public void hideWaitingStage() {
        // Clears the waiting stage and the matched user's card together: the connecting view,
        // country row, mask, description and avatar are hidden through AnimationHelper, and the
        // rest go GONE at once.
        AnimationHelper.getInstance().hideWithAnimation(mConnectingView);
        mWaitingView.setVisibility(View.GONE);
        mStageAvatarContent.setVisibility(View.GONE);
        mStageFiveBg.setVisibility(View.GONE);
        mSpecialMatchView.setVisibility(View.GONE);
        AnimationHelper.getInstance().hideWithAnimation(mUserCountryContent);
        AnimationHelper.getInstance().hideVisibleViews(0, 0, mBackgroundView);
        AnimationHelper.getInstance().hideVisibleViews(0, 0, mUserDes);
        AnimationHelper.getInstance().hideVisibleViews(0, 0, mUserAvatar);
    }


    @OnClick(R.id.user_accept)
    public void onAcceptClick() {
        if (listener != null) {
            showMatchedUser();
            listener.onMatchAccepted(match);
        }
    }

    @OnClick(R.id.user_skip)
    public void onSkipClick() {
        if (listener != null) {
            if (acceptTimer != null) {
                acceptTimer.cancel();
            }
            mConnectingView.setVisibility(View.GONE);
            AnimationHelper.getInstance().hideVisibleViews(0, DensityUtils.dpToPx(10.0F), mUserAcceptContent);
            listener.onAcceptChanged(false);
        }
    }

    /**
     * Returns the view to its initial state: hides the root, stops the countdown, hides the stage
     * views and clears the flags and match data, so the next onSearchReady/showMatchedUser pair
     * starts over. Hiding the root first also makes any pending 300 ms switch skip its work,
     * unless show() runs again before that switch fires.
     */
    public void reset() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        if (acceptTimer != null) {
            acceptTimer.cancel();
        }
        hideAllViews();
        searchStarted = false;
        waitingForMatch = false;
        match = null;
        matchUser = null;
    }

    /**
     * Shows the failure text and removes the connecting indicator, leaving other visible views as
     * they are.
     */
    public void showMatchFailed() {
        mMatchFailedView.setVisibility(View.VISIBLE);
        mConnectingView.setVisibility(View.GONE);
        show();
    }

    public void setListener(Callback callback) {
        listener = callback;
    }

    /**
     * Search stage before any match: shows the mask, the user's own avatar and the search tip,
     * hides each match-specific view and resets the match avatar. me must not be null, because its
     * avatar is loaded unconditionally.
     */
    public void showStageTwo(OldUser me) {
        if (acceptTimer != null) {
            acceptTimer.cancel();
        }

        mBackgroundView.setVisibility(View.VISIBLE);
        mStageAvatarContent.setVisibility(View.VISIBLE);
        mStageTwoSearch.setVisibility(View.VISIBLE);
        mStageTwoTip.setVisibility(View.VISIBLE);

        // load own avatar
        DrawableRequestBuilder rb = Glide.with(CCApplication.getInstance()).load(me.getMiniAvatar());
        rb.dontAnimate();
        rb.centerCrop();
        rb.placeholder(R.drawable.icon_cc_default);
        rb.into(mStageSelfAvatar);

        mStageFiveBg.setVisibility(View.GONE);// don't show stage-5 bg
        mSpecialMatchView.setVisibility(View.GONE);
        mMatchFailedView.setVisibility(View.GONE);
        mMatchUserAvatar.setVisibility(View.GONE);
        mMatchLeaveView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        mUserDes.setVisibility(View.GONE);
        mUserCountryContent.setVisibility(View.GONE);
        mUserAcceptContent.setVisibility(View.GONE);
        mUserAvatarProgress.setVisibility(View.GONE);
        mUserAvatarBg.setVisibility(View.GONE);

        // Loads the default icon by resource id into mUserAvatar so that a picture from an earlier
        // match is not left there, then fades it in.
        DrawableRequestBuilder b = Glide.with(CCApplication.getInstance()).load(Integer.valueOf(R.drawable.icon_cc_default));
        b.dontAnimate();
        b.centerCrop();
        b.placeholder(R.drawable.icon_cc_default);
        b.into(mUserAvatar);
        AnimationHelper.getInstance().showHiddenViews(0, 0, mUserAvatar);
        show();
    }

    /**
     * Shows the card for match m: stores it, reveals the user info with a scale animation, and
     * shows only age, city and flag, keeping the gender icon hidden until showMatchedUser. m's
     * room must have a first user, which is dereferenced at once. With auto-accept on, the card is
     * shown and then accepted immediately; otherwise a countdown ring runs for the configured
     * time.
     */
    public void showMatch(OldMatch m, OldUser self, RemoteConfig remoteConfig) {
        this.match = m;
        this.matchUser = m.getMatchRoom().getFirstMatchUserWrapper();

        mStageFiveBg.setVisibility(View.GONE);
        mStageTwoTip.setVisibility(View.GONE);
        mStageTwoSearch.setVisibility(View.GONE);
        mMatchUserInfo.setVisibility(View.VISIBLE);
        if (m.isCrossMatch()) {
            // The special-match view is only turned on here; hideAllViews, showStageTwo and
            // hideWaitingStage turn it off.
            mSpecialMatchView.setVisibility(View.VISIBLE);
        }
        ViewAnimatorUtils.showWithScale(mMatchUserAvatar);
        // Puts the default icon in the avatar slot; the real avatar is loaded only by
        // showMatchedUser.
        DrawableRequestBuilder rb = Glide.with(CCApplication.getInstance()).load(Integer.valueOf(R.drawable.icon_cc_default));
        rb.dontAnimate();
        rb.centerCrop();
        rb.into(mUserAvatar);

        mUserNameAgeContent.setText(String.valueOf(matchUser.getAge()));
        mUserCountryText.setText(matchUser.getCity());
        mUserGender.setVisibility(View.GONE);
        mUserCountryFlag.setImageResource(matchUser.getCountryFlag(CCApplication.getInstance()));

        AnimationHelper.getInstance().showHiddenViews(0, 0, mUserDes);
        AnimationHelper.getInstance().showHiddenViews(0, 0, mUserCountryContent);

        // Reads the IS_AUTO_ACCEPT preference, which defaults to true when nothing is stored, so
        // without a stored choice each match is accepted at once.
        boolean autoAccept = PreferenceHelper.getInstance().getBoolean("IS_AUTO_ACCEPT", true);
        //show accept progress
        if (!autoAccept) {
            AnimationHelper.getInstance().showHiddenViews(0, DensityUtils.dpToPx(10.0F), mUserAcceptContent);
            mUserAvatarProgress.setVisibility(View.VISIBLE);
            mUserAvatarProgress.setProgress(0);
            // The ring's maximum is 1, so progress is the elapsed fraction of the accept time,
            // rising from 0 to 1.
            mUserAvatarProgress.setMax(1);
            final long acceptMillis = remoteConfig.getMatchAcceptMillisTime();
            // An accept time of 0 fills the ring and accepts at once, before show(). autoAccept is
            // false on this path, so the accept at the end does not run a second time.
            if (acceptMillis == 0) {
                mUserAvatarProgress.setProgress(1);
                onAcceptClick();
            } else {
                // The timer is built once and kept; start() restarts the countdown for each later
                // match.
                if (acceptTimer == null) {
                    // Counts down from acceptMillis, ticking every 100 ms.
                    acceptTimer = new CountDownTimer(acceptMillis, 100) {
                        @Override
                        public void onTick(long millis) {
                            if (mUserAvatarProgress == null) {
                                return;
                            }
                            // Elapsed fraction: with acceptMillis 5000 and 3000 ms left, (5000 -
                            // 3000) / 5000 = 0.4 of the ring.
                            mUserAvatarProgress.setProgress((float) (acceptMillis - millis) / (float) acceptMillis);
                        }

                        @Override
                        public void onFinish() {
                            // Running out of time counts as acceptance and is reported as
                            // onAcceptChanged(true); the view does not call showMatchedUser itself
                            // here.
                            if (listener != null) {
                                listener.onAcceptChanged(true);
                            }
                        }
                    };
                }
                acceptTimer.start();
            }
        }
        show();
        if (autoAccept) {
            onAcceptClick();
        }
    }

    /**
     * Ends the waiting stage for a leave: hides the countdown, indicators and accept controls.
     * Only when a match is stored does it show the leave text, which ResourceUtils picks from
     * meLeft and the match.
     */
    public void showLeave(boolean meLeft) {
        mUserAvatarProgress.setVisibility(View.GONE);
        mUserAvatarBg.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mUserAcceptContent.setVisibility(View.GONE);

        if (match != null) {
            String leaveContent = ResourceUtils.getMatchLeaveText(meLeft, match);
            mMatchLeaveView.setText(leaveContent);
            mMatchLeaveView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onMatchAccepted receives the stored match when the user accepts or acceptance is automatic;
     * onAcceptChanged reports false on skip and true when the countdown expires.
     */
    public interface Callback {
        void onMatchAccepted(OldMatch matchData);
        void onAcceptChanged(boolean accept);
    }
}
