/*
 * Shows an incoming match as a card and drives its accept, skip and hide flows. onCreateView
 * inflates the layout and binds the view fields through ButterKnife. onViewCreated then calls
 * bindMatch, which styles the card from the match room's first user. bindMatch picks an entry
 * animation from three flags: whether this is a preview, whether the match is with a nearby user,
 * and whether accepting is already under way. Button handlers swap the accept, waiting and
 * connecting panels and report to the MatchListener. onDestroyView unbinds, which nulls every
 * bound view field, so callbacks that touch views after a delay test a field for null first.
 */
package com.evveren.android.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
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
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.widget.card.CardRenderer;

import de.hdodenhof.circleimageview.CircleImageView;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class MatchReceivedFragment extends DiscoverBaseFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(MatchReceivedFragment.class);

    /**
     * Layout root from onCreateView; hideWithAnim shrinks it and onSkipClicked slides it up, so
     * both need the view to exist.
     */
    private View rootView;
    /**
     * Match on display; onViewCreated binds nothing while it is null, and onContentClick and
     * bindMatch read it with no null test, so they need it set.
     */
    private OldMatch match;
    /**
     * Handle from ButterKnife.bind in onCreateView; onDestroyView calls unbind on it once, which
     * nulls every view field below.
     */
    private Unbinder viewUnbinder;

    /**
     * The view fields from here down are package-private so MatchReceivedFragment_ViewBinding can
     * assign them; they are null before onCreateView and after onDestroyView.
     */
    View mContentView;
    View mAcceptContentView;
    View mAcceptBtn;
    TextView mSkipBtn;
    View mWaitingView;
    View mConnectingView;

    View mOneUserAvatarView;

    View mOneUserInfoView;

    CircleImageView mOneUserAvatar;

    TextView mOneUserName;

    View mMatchReceiveUserContent;

    FlexboxLayout mMatchReceiveUserDes;

    TextView mMatchReceiveUserAge;

    TextView mMatchReceiveUserCountry;

    ImageView mMatchReceiveUserCountryFlag;

    View mMatchReceiveUserRootView;

    View mMatchGameContent;

    DiscoverPointLoadingView mWaitingLoading;

    DiscoverPointLoadingView mConnectingLoading;

    FrameLayout mPreviewCardContainer;

    LinearLayout mPreviewLayer;

    View mWaitingBackground;

    View mConnectingBackground;

    TextView mWaitingText;

    TextView mConnectingText;

    FlexboxLayout mMatchReceiveTag;

    ImageView mMatchReceiveEventTagIcon;

    TextView mMatchReceiveEventTagName;

    TextView mMatchReceiveTopicTagName;

    ImageView mMatchReceiveTopicTagIcon;

    View mMatchReceiveEventTagContent;

    View mMatchReceiveTopicTagContent;

    View mMatchReceiveUserLgbtq;

    View mMatchReceiveVoiceDes;

    View mMatchReceiveVoiceIcon;

    /**
     * True makes bindMatch play the guide preview, makes mContentView unclickable and makes
     * onContentClick ignore taps.
     */
    private boolean isPreview;

    private OtherUserWrapper userWrapper;
    /**
     * Passed to onMatchAccepted as isBack. In preview, true makes bindMatch show the accepted look
     * and then auto-click accept. False makes onAcceptClicked play the slide-down first.
     */
    private boolean isAccepting;

    private MatchListener listener;
    /**
     * Made in onCreate on that thread's looper; in preview it delays showing the accept panel by
     * 50 ms.
     */
    private Handler handler;

    /**
     * True while the skip slide-up runs, so a skip tap in that window reports at once instead of
     * starting a second animation.
     */
    private boolean isSkipAnimating;
    /**
     * Removed from its parent and cleared in onDestroyView.
     */
    private View previewView;
    /**
     * May be null; in preview it decides between the real avatar and the default one, and
     * bindMatch passes it to getCountryOrCity.
     */
    private OldUser user;

    /**
     * False when no match is set; otherwise the match's trial-full-profile flag.
     */
    private boolean isTrialProfile() {
        boolean result = false;
        if (match != null) {
            result = match.isTrialFullProfile();
        }
        return result;
    }


    /**
     * Calls removeFragment directly, so unlike hideWithAnim there is no shrink animation and no
     * onCardHidden callback.
     */
    public void onCloseCardClick() {
        removeFragment();
    }

    public void setListener(MatchListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: isBack carries isAccepting, and isAnim echoes the argument given to
     * hideWithAnim.
     */
    public interface MatchListener {

        void onMatchSkipped(OldMatch match);

        void onMatchAccepted(OldMatch match, boolean isBack);

        void onCardHidden(boolean isAnim);
    }

    /**
     * mAcceptContentView is null before onCreateView and after unbind, and then nothing is
     * touched.
     */
    public void hideAllViews() {
        if (mAcceptContentView == null) {
            return;
        }
        mAcceptContentView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
    }

    /**
     * With views unbound it still reports onCardHidden, so the host learns the card is gone.
     * Otherwise it hides the three panels, then removes the fragment and reports once the
     * shrink-and-fade ends.
     */
    public void hideWithAnim(final boolean isAnim) {
        if (mAcceptContentView == null) {
            if (listener != null) {
                listener.onCardHidden(isAnim);
            }
            return;
        }
        mAcceptContentView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        AnimatorSet hideAnimator = AnimationHelper.getInstance().shrinkAndFadeOut(rootView);
        // Drops any listeners already on the returned set, so only the end callback added below
        // fires.
        hideAnimator.removeAllListeners();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal is requested before the host is told, so onCardHidden runs only after
                // removal.
                MatchReceivedFragment.super.removeFragment();
                if (listener != null) {
                    listener.onCardHidden(isAnim);
                }
            }
        });
    }


    /**
     * Nearby matches and previews ignore taps. Otherwise the view goes unclickable first, so a
     * second tap cannot start another hide.
     */
    public void onContentClick(View view) {
        if (match.isMatchWithNearby()) {
            return;
        }

        if (isPreview) {
            return;
        }

        view.setClickable(false);
        LOGGER.debug("hideWithAnim onContentClick");
        hideWithAnim(true);
    }

    public void onAcceptClicked(View v) {
        // 防抖
        v.setClickable(false);
        v.setBackgroundResource(R.drawable.ic_accepted_btn_bg);
        // Runs only on a fresh accept; when isAccepting is true, bindMatch has already set the
        // accepted background and voice colour before auto-clicking.
        if (!isAccepting) {
            AnimationHelper.getInstance().translateDown(mMatchReceiveUserRootView).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view may have been unbound before the slide-down finished.
                    if (mMatchReceiveUserContent == null) {
                        return;
                    }
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.match_receive_user_bg));
                    if (match != null &&
                            match.isSpecialVoice()) {
                        mMatchReceiveVoiceDes.setBackgroundColor(ResourceUtils.getColor(R.color.discover_randomize_guide_special_bg));
                    }

                }
            });
        }

        mAcceptContentView.setVisibility(View.GONE);

        // listener has no null test here, so setListener must be called before accept can be
        // tapped.
        listener.onMatchAccepted(match, isAccepting);

        // Fills the avatar, the name with a trailing comma (for example "Ana,") and the gender
        // icon on the age label from the room's first user, then shows the waiting panel with its
        // entrance animation.
        if (match != null) {
            ImageRequestBuilder requestBuilder = ImageLoader.with(CCApplication.getInstance()).load(match.getMatchRoom().getFirstMatchUserWrapper().getMiniAvatar());
            requestBuilder.placeholder(R.drawable.img_default_avatar);
            requestBuilder.centerCrop();
            requestBuilder.dontAnimate();
            requestBuilder.into(mOneUserAvatar);
            mOneUserName.setText(match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName() + ",");
            mMatchReceiveUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, match.getMatchRoom().getFirstMatchUserWrapper().getGenderIconSelected(), 0);
            mOneUserName.setVisibility(View.VISIBLE);
        }
        mWaitingView.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance().playEntranceAnimation(mWaitingView);
        mConnectingView.setVisibility(View.GONE);
    }

    public void onSkipClicked(View v) {
        // 防抖
        v.setClickable(false);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        // A tap during the running slide-up reports the skip at once; a first tap starts the
        // slide-up and reports when it ends.
        if (isSkipAnimating) {
            if (listener != null && match != null) {
                listener.onMatchSkipped(match);
            }
            if (mAcceptContentView != null) {
                mAcceptContentView.setVisibility(View.GONE);
            }
        } else {
            Animation skipAnimation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.discover_translate_anim_up_immediately);
            skipAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Set on start rather than on load, so the flag is true only while the root is
                    // actually animating.
                    isSkipAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isSkipAnimating = false;
                    // Listener or views may be gone by the time the slide-up ends.
                    if (listener != null && match != null) {
                        listener.onMatchSkipped(match);
                    }
                    if (mAcceptContentView != null) {
                        mAcceptContentView.setVisibility(View.GONE);
                    }
                }
            });
            rootView.startAnimation(skipAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so a later view does not treat its first skip tap as mid-animation.
        isSkipAnimating = false;
        super.onDestroyView();
        // Detaches the preview view from whatever parent holds it before the reference is dropped.
        if (previewView != null) {
            if (previewView.getParent() != null) {
                ((ViewGroup) previewView.getParent()).removeView(previewView);
            }
            previewView = null;
        }
        // From here on every bound view field is null; pending animation and handler callbacks
        // must null-check.
        viewUnbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOGGER.debug("onCreate");
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.match_fragment_layout_receive, container, false);
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no match, nothing is bound and the card stays as inflated.
        if (match == null) {
            return;
        }
        // Both hooks are empty, so all binding happens in bindMatch.
        prepareData();
        prepareViews();
        bindMatch(match);
        if (match.isMatchWithNearby()) {
            // counts how often the nearby live card guide was shown, up to three times
            int guideTime = PreferenceHelper.getInstance().getInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_ONLINE", 0);
            // Also skipped when detached from an activity. A stored 0, 1 or 2 is raised by one;
            // from 3 on it stays 3.
            if (getActivity() == null || guideTime >= 3) {
                return;
            }
            PreferenceHelper.getInstance().putInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_ONLINE", guideTime + 1);
        }
    }

    /**
     * Reads the field match; called from onViewCreated, the argument is that same object.
     * userWrapper is set here before any styling reads it.
     */
    private void bindMatch(OldMatch match) {
        userWrapper = this.match.getMatchRoom().getFirstMatchUserWrapper();
        LOGGER.debug("initOldMode is onep:{}", this.match.getMatchRoom().isNormalOnepModeRoom());
        mWaitingLoading.setSamePointStyle(R.drawable.activity_btn_feedback_dot);
        mConnectingLoading.setSamePointStyle(R.drawable.activity_btn_feedback_dot);
        mWaitingText.setTextColor(ResourceUtils.getColor(R.color.discover_card_join_btn_dis_bg));
        mConnectingText.setTextColor(ResourceUtils.getColor(R.color.discover_card_join_btn_dis_bg));
        // Special-voice matches get the voice accept button, no waiting or connecting backgrounds,
        // and a visible voice description and icon. Other matches get the default backgrounds and
        // the voice views hidden.
        if (this.match.isSpecialVoice()) {
            mAcceptBtn.setBackgroundResource(R.drawable.ic_accept_bg_vp);
            mWaitingBackground.setBackground(null);
            mConnectingBackground.setBackground(null);
            mMatchReceiveVoiceDes.setVisibility(View.VISIBLE);
            mMatchReceiveVoiceIcon.setVisibility(View.VISIBLE);
        } else {
            mAcceptBtn.setBackgroundResource(R.drawable.ic_accept_bg);
            mWaitingBackground.setBackgroundResource(R.drawable.waiting_background);
            mConnectingBackground.setBackgroundResource(R.drawable.waiting_background);
            mMatchReceiveVoiceDes.setVisibility(View.GONE);
            mMatchReceiveVoiceIcon.setVisibility(View.GONE);
        }
        // Only one-person rooms show age, flag and country. The LGBTQ marker shows only for gender
        // option "L", and age text is left unchanged when isNoVipAge is true.
        if (this.match.getMatchRoom().isMatchOnePRoom()) {
            mOneUserAvatarView.setVisibility(View.VISIBLE);
            mOneUserInfoView.setVisibility(View.VISIBLE);
            mMatchReceiveUserDes.setVisibility(View.VISIBLE);
            if (!userWrapper.isNoVipAge()) {
                mMatchReceiveUserAge.setText("" + userWrapper.getAge());
            }
            mMatchReceiveUserLgbtq.setVisibility(
                    "L".equals(userWrapper.getOldMatchUser().getGenderOption()) ? View.VISIBLE : View.GONE);
            mMatchReceiveUserCountryFlag.setImageResource(userWrapper.getCountryFlag(CCApplication.getInstance()));
            mMatchReceiveUserCountry.setText(" " + userWrapper.getCountryOrCity(user));
        }
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        // Previews are not tappable; onContentClick checks isPreview as well.
        mContentView.setClickable(!isPreview);

        // Four paths follow: preview nearby, preview normal (split on isAccepting), live nearby
        // and live normal.
        if (isPreview) {
            mPreviewLayer.setVisibility(View.GONE);
            if (match.isMatchWithNearby()) {
                mMatchReceiveUserRootView.setVisibility(View.GONE);
                List<NearbyCardUser> nearbyCardUsers = new ArrayList<>();
                NearbyCardUser cardUser = userWrapper.getOldMatchUser().getNearbyUser(true, match.isMatchWithNearby());
                nearbyCardUsers.add(cardUser);
            } else {
                mMatchReceiveUserRootView.setVisibility(View.VISIBLE);
                mAcceptContentView.setVisibility(View.GONE);
                // Real avatar and name need a non-null user with prime trials left, or a trial
                // full profile. For example, isPrimeTrial true with 0 remaining and no trial
                // profile gives the default avatar with the name hidden.
                if (user != null &&
                        ((user.getIsPrimeTrial() && user.getRemainTrialCount() > 0) ||
                                isTrialProfile())) {
                    ImageRequestBuilder requestBuilder = ImageLoader.with(CCApplication.getInstance()).load(userWrapper.getMiniAvatar());
                    requestBuilder.placeholder(R.drawable.img_default_avatar);
                    requestBuilder.centerCrop();
                    requestBuilder.dontAnimate();
                    requestBuilder.into(mOneUserAvatar);
                    mOneUserName.setText(userWrapper.getAvailableName() + ",");
                    mOneUserName.setVisibility(View.VISIBLE);
                } else {
                    ImageRequestBuilder requestBuilder = ImageLoader.with(CCApplication.getInstance()).load(Integer.valueOf(R.drawable.img_default_avatar));
                    requestBuilder.centerCrop();
                    requestBuilder.dontAnimate();
                    requestBuilder.into(mOneUserAvatar);
                    mOneUserName.setVisibility(View.GONE);
                }
                mMatchReceiveUserDes.setPadding(0, 0, 0, DensityUtils.dpToPx(26.0f));
                // Accepted path: sets the accepted look now and, after the game-content animation,
                // clicks accept. That runs onAcceptClicked through its bound listener, which skips
                // the slide-down because isAccepting is true.
                if (isAccepting) {
                    Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130771991);
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.match_receive_user_bg));
                    if (match.isSpecialVoice()) {
                        mMatchReceiveVoiceDes.setBackgroundColor(ResourceUtils.getColor(R.color.discover_randomize_guide_special_bg));
                    }
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Views may be unbound before the animation ends.
                            if (mAcceptBtn == null) {
                                return;
                            }
                            mAcceptBtn.performClick();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mMatchGameContent.startAnimation(anim);
                } else {
                    Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130771992);
                    // Guide path: guide background, a 48 dp bottom margin, and the accept panel
                    // faded in 50 ms after the content animation starts.
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.match_receive_user_guide_bg));
                    if (match.isSpecialVoice()) {
                        mMatchReceiveVoiceDes.setBackgroundResource(R.drawable.ic_match_receive_guide_dog);
                    }
                    ViewUtils.setMargins(mMatchReceiveUserContent, 0, 0, 0, DensityUtils.dpToPx(48.0f));
                    mMatchGameContent.startAnimation(anim);
                    handler.postDelayed(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            // The runnable may fire after onDestroyView, so it stops when views
                            // are unbound.
                            if (mAcceptContentView == null) {
                                return;
                            }
                            mAcceptContentView.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130771992);
                            mAcceptContentView.startAnimation(anim);
                        }
                    }, 50);
                }
            }
        } else {
            // Live cards never show the accept panel from here.
            mAcceptContentView.setVisibility(View.GONE);
            if (match.isMatchWithNearby()) {
                mMatchReceiveUserRootView.setVisibility(View.GONE);
                mPreviewLayer.setVisibility(View.VISIBLE);
                // The nearby card is rendered only into an empty container, so binding again
                // reuses the first render.
                if (mPreviewCardContainer.getChildCount() == 0) {
                    NearbyCardUser cardUser = userWrapper.getOldMatchUser().getNearbyUser(false, match.isMatchWithNearby());
                    CardRenderer.render(CCApplication.getInstance(), mPreviewCardContainer, cardUser, true, null, false);
                }
                Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130771990);
                mPreviewLayer.startAnimation(anim);
            } else {
                mPreviewLayer.setVisibility(View.GONE);
                mMatchReceiveUserRootView.setVisibility(View.VISIBLE);
                ImageRequestBuilder requestBuilder = ImageLoader.with(CCApplication.getInstance()).load(userWrapper.getMiniAvatar());
                requestBuilder.placeholder(R.drawable.img_default_avatar);
                requestBuilder.centerCrop();
                requestBuilder.dontAnimate();
                requestBuilder.into(mOneUserAvatar);
                mOneUserName.setVisibility(View.VISIBLE);
                mOneUserName.setText(userWrapper.getAvailableName() + ",");
                mMatchReceiveUserDes.setPadding(0, 0, 0, DensityUtils.dpToPx(26.0f));
                mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.match_receive_user_bg));
                if (match.isSpecialVoice()) {
                    mMatchReceiveVoiceDes.setBackgroundColor(ResourceUtils.getColor(R.color.discover_randomize_guide_special_bg));
                }
                // Clears the root's margins before its entrance animation.
                ViewUtils.setMargins(mMatchReceiveUserRootView, 0, 0, 0, 0);
                Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130771990);
                mMatchReceiveUserRootView.startAnimation(anim);
            }
        }
    }

    private void prepareViews() {

    }

    private void prepareData() {

    }

    @Override
    public void onPageReset() {

    }
}
