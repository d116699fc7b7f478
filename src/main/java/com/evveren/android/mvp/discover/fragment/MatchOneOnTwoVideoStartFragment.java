/*
 * Runs a screen for a match with two other users at once. It inflates a layout, binds each matched
 * user's avatar, name, age, gender icon and country into a left and a right panel, and places
 * surface views for the local and remote video. Until remote video is attached, a reveal animation
 * loops over each panel; setupVideoViews and updateRevealVisibility end it by clearing the shared
 * revealing flag. One Handler, created in onCreate before onCreateView posts to it, runs every
 * delayed task (auto-hiding panels and add-friend buttons, showing the skip control), and
 * onDestroyView cancels them all. Clicks on the friend, report and skip controls are forwarded to
 * a MatchListener supplied from outside.
 */
package com.evveren.android.mvp.discover.fragment;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.RandomUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.view.RevealLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class MatchOneOnTwoVideoStartFragment extends DiscoverBaseFragment {
    private static org.slf4j.Logger logger = LoggerFactory.getLogger(MatchOneOnTwoVideoStartFragment.class);

    FrameLayout mUserVideoContent;
    ImageView mCloseReportImageView;
    TextView mReportTextView;
    LinearLayout mLeftMatchLinearLayout;
    RevealLayout mLeftRevealView;
    FrameLayout mLeftUserVideoContent;
    ImageView mLeftUserAvatar;
    View mLeftUserContent;
    TextView mLeftUserDescription;
    TextView mLeftUserCountry;
    ImageButton mLeftAddFriendBtn;
    ImageView mIvCountryLeft;
    ImageView mLeftReportImageView;

    LinearLayout mRightMatchLinearLayout;
    RevealLayout mRightRevealView;
    FrameLayout mRightUserVideoContent;
    ImageView mRightUserAvatar;
    View mRigthUserContent;
    TextView mRightUserDescription;
    TextView mRightUserCountry;
    ImageButton mRightAddFriendBtn;
    ImageView mIvCountryRight;
    ImageView mRightReportImageView;

    TextView mAddFriendRemindTextView;
    View mBorderTop;
    View mBorder;
    View mMatchSkip;
    View mTvSkip;
    RelativeLayout mReportRelativeLayout;
    ImageView mIvSkip;

    /**
     * Delay in milliseconds (6000) after which an expanded user panel or a pressed add-friend
     * button is hidden again.
     */
    private int revealDelay = 6 * 1000;

    /**
     * When true, the reveal overlays stay visible and the per-user video containers are hidden,
     * and setupVideoViews does nothing. When false, setupVideoViews may attach remote video.
     */
    private boolean videoMode;

    private MatchListener matchListener;

    private Handler handler;

    private OtherUserWrapper leftUser;
    private OtherUserWrapper rightUser;
    private CombinedConversationWrapper leftConversation;
    private CombinedConversationWrapper rightConversation;
    /**
     * Local guards against sending a second friend request in one match. The Requested flag
     * becomes true on the first click, and resetFlags clears all four.
     */
    private boolean leftFriend;
    private boolean leftRequested;
    private boolean rightFriend;
    private boolean rightRequested;
    /**
     * True means the next tap on the match layout will show the user details. The click handler
     * clears it after showing, and hideLeftUser sets it again, including when the timed hide runs.
     */
    private boolean leftExpanded = true;
    private boolean rightExpanded = true;

    private OldUser currentUser;

    /**
     * Remote video views keyed by int. setupVideoViews reads entries by position, so the first
     * entry goes to the left panel and the second to the right.
     */
    private SparseArray<SurfaceView> surfaceViews = new SparseArray<>();
    /**
     * Local video view, attached to the full-size container in onViewCreated.
     */
    private SurfaceView userSurfaceView;
    private SurfaceView leftSurfaceView;
    private SurfaceView rightSurfaceView;

    /**
     * Replaced with a new list on each report click rather than cleared, so this class does not
     * change a list after handing it to the listener.
     */
    private List<Long> reportedUids = new ArrayList<>();

    /**
     * Palette for the top border, the bottom border and the skip button. Each border method picks
     * one entry with an index from RandomUtils.randomInt(5).
     */
    private final int[] borderColors = new int[]{
            R.color.border_color_one,
            R.color.border_color_two,
            R.color.border_color_three,
            R.color.border_color_four,
            R.color.border_color_five,
            R.color.border_color_six,
    };

    /**
     * Callbacks the host supplies through setMatchListener. The fragment decides which uids are
     * passed and when.
     */
    public interface MatchListener {
        void reportUsers(List<Long> uids);

        void reportBehavior(String behaviour, List<Long> uids);

        void skipMatch();

        void addFriend(long uid);

        void sendFriendRequest(long uid);
    }

    /**
     * Loaded when the fragment instance is constructed, so ResourceUtils must already work at that
     * point. initTopBorder and setBottomBorderStyle recolour these drawables' stroke layers in
     * place.
     */
    LayerDrawable topBorderDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.border_top);
    LayerDrawable bottomBorderDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.border_pink_bottom);
    GradientDrawable topOuterStroke = null;
    GradientDrawable topInnerStroke = null;
    /**
     * Controls whether each reveal animation restarts itself when it ends. Clearing it ends the
     * loop after the current pass.
     */
    private boolean revealing = true;

    public MatchOneOnTwoVideoStartFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_match_start_user_visible,
                container, false);
        // Must run before the border setup below, which reads mBorderTop, mBorder and mMatchSkip.
        ButterKnife.bind(this, root);
        resetFlags();
        initTopBorder();
        setBottomBorderStyle();
        // The skip control stays hidden until showSkipTask runs after remote video is set up.
        mMatchSkip.setVisibility(View.GONE);
        // Both reveals are posted rather than run directly, so they start on a later turn of the
        // main looper after onCreateView returns. This needs handler to exist already, which
        // onCreate ensures.
        scheduleLeftReveal();
        scheduleRightReveal();
        return root;
    }

    /**
     * Plays one 1000 ms reveal from (x, y). onAnimationEnd then starts the next one while
     * revealing is true, giving a loop that ends only when that flag is cleared. If startReveal
     * throws, the exception is printed and the loop stops.
     */
    private void revealLeft(int x, int y) {
        try {
            mLeftRevealView.startReveal(x, y, 1000, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (revealing) {
                        revealLeft(x, y);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same looping reveal as revealLeft, applied to the right panel.
     */
    private void revealRight(int x, int y) {
        try {
            mRightRevealView.startReveal(x, y, 1000, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (revealing) {
                        revealRight(x, y);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void scheduleLeftReveal() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The reveal centre is a quarter of the screen width and height. For example, on a
                // 1080 x 1920 screen it starts at (270, 480).
                int width = ScreenUtils.getScreenWidth() / 4;
                int height = ScreenUtils.getScreenHeight() / 4;
                try {
                    revealLeft(width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void scheduleRightReveal() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() / 4;
                int height = ScreenUtils.getScreenHeight() / 4;
                try {
                    revealRight(width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks one random palette colour and applies it to the outer (4 dp) and inner (8 dp) strokes
     * of the top border and to the skip button fill, so these three share a colour.
     */
    private void initTopBorder() {
        mBorderTop.setVisibility(View.VISIBLE);

        int index = RandomUtils.randomInt(5);

        topOuterStroke =
                (GradientDrawable) topBorderDrawable
                        .findDrawableByLayerId(R.id.mask_outer);
        topInnerStroke =
                (GradientDrawable) topBorderDrawable
                        .findDrawableByLayerId(R.id.mask_inner);

        topOuterStroke.setStroke(DensityUtils.dpToPx(4.0F), ResourceUtils.getColor(borderColors[index]));
        topInnerStroke.setStroke(DensityUtils.dpToPx(8.0F), ResourceUtils.getColor(borderColors[index]));
        mBorderTop.setBackground(topBorderDrawable);

        // Casts the skip view's background to GradientDrawable, so any other drawable type there
        // would throw ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) mMatchSkip.getBackground();
        gradientDrawable.setColor(ResourceUtils.getColor(borderColors[index]));
        mMatchSkip.setBackground(gradientDrawable);
    }

    /**
     * Friendship as reported by the conversation, false when no conversation is set. The click
     * handler checks the local leftFriend flag separately, next to this result.
     */
    private boolean isLeftFriend() {
        return this.leftConversation != null &&
                this.leftConversation.getRelationUser().isFriendWithCurrentUser();
    }

    private boolean isRightFriend() {
        return this.rightConversation != null &&
                this.rightConversation.getRelationUser().isFriendWithCurrentUser();
    }

    /**
     * Delayed tasks are kept as fields so handler.removeCallbacks can cancel the exact instance
     * that was posted. The null checks cover a run after the views are gone.
     */
    private final Runnable hideLeftAddFriendTask = new Runnable() {
        @Override
        public void run() {
        if (mLeftAddFriendBtn != null) {
            mLeftAddFriendBtn.setVisibility(View.GONE);
        }
        }
    };

    private final Runnable hideRightAddFriendTask = new Runnable() {
        @Override
        public void run() {
        if (mRightAddFriendBtn != null) {
            mRightAddFriendBtn.setVisibility(View.GONE);
        }
        }
    };

    /**
     * Collapses the left panel when its auto-hide timer fires, unless the layout reference is
     * already null.
     */
    private final Runnable hideLeftUserTask = new Runnable() {
        @Override
        public void run() {
            if (mLeftMatchLinearLayout != null) {
                hideLeftUser();
            }
        }
    };

    private final Runnable hideRightUserTask = new Runnable() {
        @Override
        public void run() {
            if (mRightMatchLinearLayout != null) {
                hideRightUser();
            }
        }
    };

    /**
     * Hides the add-friend reminder text when run, if that view still exists.
     */
    Runnable hideAddFriendRemind = new Runnable() {
        @Override
        public void run() {
        if (mAddFriendRemindTextView != null) {
            mAddFriendRemindTextView.setVisibility(View.GONE);
        }
        }
    };

    /**
     * Shows the skip icon and hides the skip text. It is posted 5000 ms after video setup and 4000
     * ms after the skip icon is tapped.
     */
    private Runnable showSkipTask = new Runnable() {
        @Override
        public void run() {
            if (mMatchSkip != null) {
                mMatchSkip.setVisibility(View.VISIBLE);
            }
            if (mIvSkip != null) {
                mIvSkip.setVisibility(View.VISIBLE);
            }
            if (mTvSkip != null){
                mTvSkip.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Pending tasks are removed first, so none of them touches views after destruction.
        // revealing is cleared before stopReveal, so an animation end caused by the stop does not
        // restart the loop.
        handler.removeCallbacksAndMessages(null);
        revealing = false;
        mLeftRevealView.stopReveal();
        mRightRevealView.stopReveal();
        resetFlags();
        // If the report panel is still open when the view goes away, the current selections are
        // sent as a report, just as when the panel is closed.
        if (mReportRelativeLayout != null && mReportRelativeLayout.getVisibility() == View.VISIBLE){
            submitReport();
        }
        super.onDestroyView();
    }

    public void resetFlags() {
        leftFriend = false;
        rightFriend = false;
        leftRequested = false;
        rightRequested = false;
    }

    public void clearReportBackground() {
        mReportTextView.setBackground(null);
    }

    /**
     * Collapses the left panel, cancels any pending auto-hide, and marks the panel so the next tap
     * shows it again.
     */
    public void hideLeftUser() {
        mLeftUserAvatar.setVisibility(View.GONE);
        mLeftUserContent.setVisibility(View.GONE);
        mLeftAddFriendBtn.setVisibility(View.GONE);
        handler.removeCallbacks(hideLeftUserTask);
        leftExpanded = true;
    }

    public void showLeftUser() {
        mLeftUserAvatar.setVisibility(View.VISIBLE);
        mLeftUserContent.setVisibility(View.VISIBLE);
        mLeftAddFriendBtn.setVisibility(View.VISIBLE);
        // Removing before posting restarts the 6 s timer, so repeated shows keep only one pending
        // hide.
        handler.removeCallbacks(hideLeftUserTask);
        handler.postDelayed(hideLeftUserTask, revealDelay);
    }

    public void hideRightUser() {
        mRightUserAvatar.setVisibility(View.GONE);
        mRigthUserContent.setVisibility(View.GONE);
        mRightAddFriendBtn.setVisibility(View.GONE);
        handler.removeCallbacks(hideRightUserTask);
        rightExpanded = true;
    }

    public void showRightUser() {
        mRightUserAvatar.setVisibility(View.VISIBLE);
        mRigthUserContent.setVisibility(View.VISIBLE);
        mRightAddFriendBtn.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRightUserTask);
        handler.postDelayed(hideRightUserTask, revealDelay);
    }

    /**
     * Runs only when at least one remote surface view exists and videoMode is false. It reads
     * entries 0 and 1, so it expects the map to hold two views. After attaching them, it stops and
     * hides the reveal overlays and shows the skip control 5 s later.
     */
    public void setupVideoViews() {
        if (surfaceViews.size() > 0 && !videoMode) {
            leftSurfaceView = surfaceViews.valueAt(0);
            rightSurfaceView = surfaceViews.valueAt(1);
            ViewUtils.addView(mLeftUserVideoContent, leftSurfaceView);
            ViewUtils.addView(mRightUserVideoContent, rightSurfaceView);
            handler.postDelayed(showSkipTask, 5000);
            revealing = false;
            mLeftRevealView.stopReveal();
            mRightRevealView.stopReveal();
            mLeftRevealView.setVisibility(View.GONE);
            mRightRevealView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the reveal overlay (videoMode true) and the per-user video containers
     * (false). It sets revealing to match, so with videoMode false any running reveal loop stops
     * after its current pass.
     */
    public void updateRevealVisibility() {
        mLeftRevealView.setVisibility(videoMode ? View.VISIBLE : View.GONE);
        mRightRevealView.setVisibility(videoMode ? View.VISIBLE : View.GONE);
        mLeftUserVideoContent.setVisibility(videoMode ? View.GONE : View.VISIBLE);
        mRightUserVideoContent.setVisibility(videoMode ? View.GONE : View.VISIBLE);
        revealing = videoMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Panels are bound first, which also starts their auto-hide timers. Then the local video
        // is attached and visibility is set from videoMode, before setupVideoViews may replace the
        // overlay with remote video. leftUser and rightUser must already be set, because binding
        // dereferences them.
        bindLeftUser(leftUser);
        bindRightUser(rightUser);
        ViewUtils.addView(mUserVideoContent, userSurfaceView);
        updateRevealVisibility();
        setupVideoViews();
    }

    /**
     * Swaps the skip icon for the skip text, and showSkipTask swaps them back after 4 s. Each tap
     * posts one more task.
     */
    public void onSkipImageClick(){
        if (mIvSkip.getVisibility() == View.VISIBLE){
            mIvSkip.setVisibility(View.GONE);
        }
        mTvSkip.setVisibility(View.VISIBLE);
        handler.postDelayed(showSkipTask,4000);
    }

    public void onSkipBtnClick() {
        if (matchListener != null) {
            matchListener.skipMatch();
        }
    }

    /**
     * Sends at most one friend request for the left user per match. It is blocked if the
     * conversation already shows a friendship, if the local flag is set, or after an earlier
     * request. The button is marked checked and then hidden after revealDelay. matchListener is
     * called here without a null check, so it must be set first.
     */
    public void onLftAddFriendClick(View view) {
        if (!isLeftFriend() && !leftFriend && !leftRequested) {
            mLeftAddFriendBtn.setImageResource(R.drawable.ic_message_add_friend_checked);

            if(!leftRequested){
                leftRequested = true;
                matchListener.sendFriendRequest(leftUser.getUid());
                handler.postDelayed(hideLeftAddFriendTask,revealDelay);
            }
        }
    }

    /**
     * Uses the same guards and button handling as the left handler. For the right user, the
     * request goes through the listener's addFriend callback.
     */
    public void onRightAddFriendClick(ImageButton imageButton) {
        if (!isRightFriend() && !rightFriend && !rightRequested) {
            mRightAddFriendBtn.setImageResource(R.drawable.ic_message_add_friend_checked);

            if(!rightRequested){
                rightRequested = true;
                matchListener.addFriend(rightUser.getUid());
                handler.postDelayed(hideRightAddFriendTask, revealDelay);

            }
        }
    }

    /**
     * Selected uids are collected into a fresh reportedUids list, which is passed on.
     */
    public void onReportTextViewClick() {
        // Nothing is sent when no listener is set. If neither box is selected, an empty list is
        // still passed to reportBehavior.
        if (matchListener != null) {
            reportedUids = new ArrayList<>();
            if (mLeftReportImageView.isSelected()) {
                reportedUids.add(leftUser.getUid());
            }

            if (mRightReportImageView.isSelected()) {
                reportedUids.add(rightUser.getUid());
            }

            matchListener.reportBehavior("behavior", reportedUids);
        }
    }

    /**
     * Hides the report panel, then sends the current selections through submitReport.
     */
    public void onCloseReportImageViewClick(){
        mReportRelativeLayout.setVisibility(View.GONE);
        submitReport();
    }

    /**
     * Builds the uid list from the two selection states and sends it through reportUsers. It is
     * called when the panel is closed and from onDestroyView. If neither side is selected, an
     * empty list is sent.
     */
    private void submitReport(){
        if (mLeftReportImageView != null && leftUser != null && matchListener != null){
            List<Long> uids = new ArrayList<>();
            if (mLeftReportImageView.isSelected()){
                uids.add(leftUser.getUid());
            }

            if (mRightReportImageView.isSelected()){
                uids.add(rightUser.getUid());
            }

            matchListener.reportUsers(uids);

        }
    }

    /**
     * Toggles the left selection and sets the report button background. It uses the selected
     * background while either side is selected, and the gray one once both are clear.
     */
    public void onLeftReportImageViewClick() {
        if (mLeftReportImageView.isSelected()) {
            mLeftReportImageView.setSelected(false);
            if (mRightReportImageView.isSelected()) {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.report_selected_bg));
            } else {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.report_gray_bg));
            }
        } else {
            mLeftReportImageView.setSelected(true);
            mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.report_selected_bg));

        }
    }

    /**
     * Mirror of the left toggle. The background goes gray only when both sides end up unselected.
     */
    public void onRightReportImageViewClick() {
        if (mRightReportImageView.isSelected()) {
            mRightReportImageView.setSelected(false);
            if (mLeftReportImageView.isSelected()) {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.report_selected_bg));
            } else {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.report_gray_bg));

            }
        } else {
            mRightReportImageView.setSelected(true);
            mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.report_selected_bg));
        }
    }


    /**
     * Draws its own random index, so the bottom border colour can differ from the top one.
     */
    private void setBottomBorderStyle() {

        int index = RandomUtils.randomInt(5);

        GradientDrawable outerGradientBottomDrawable =
                (GradientDrawable) bottomBorderDrawable
                        .findDrawableByLayerId(R.id.bottom_mask_outer);
        GradientDrawable innerGradientBottomDrawable =
                (GradientDrawable) bottomBorderDrawable
                        .findDrawableByLayerId(R.id.bottom_mask_inner);
        outerGradientBottomDrawable.setStroke(DensityUtils.dpToPx(4.0F), ResourceUtils.
                getColor(borderColors[index]));
        innerGradientBottomDrawable.setStroke(DensityUtils.dpToPx(8.0F), ResourceUtils.
                getColor(borderColors[index]));
        mBorder.setBackground(bottomBorderDrawable);
    }

    public void onRightUserClick() {
        mRigthUserContent.setVisibility(View.VISIBLE);
    }

    public void onLeftUserClick() {
        mLeftUserContent.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the panel: either show it and start the auto-hide timer, or hide it at once.
     */
    public void onLeftMatchLinearLayoutClick() {
        if (leftExpanded) {
            showLeftUser();
            leftExpanded = false;
        } else {
            hideLeftUser();
        }
    }

    public void onRightMatchLinearLayoutClick() {
        if (rightExpanded) {
            showRightUser();
            rightExpanded = false;
        } else {
            hideRightUser();
        }
    }

    /**
     * Shows the panel first, then loads the avatar with Glide, center-cropped, with the default
     * avatar as placeholder. The description is "name, age", or only the age when the name is
     * empty; for example, age 24 with no name gives "24".
     */
    private void bindRightUser(OtherUserWrapper otherUserWrapper) {
        showRightUser();
        DrawableRequestBuilder request = Glide.with(CCApplication.getInstance()).load(otherUserWrapper.getAvatar());
        request.centerCrop();
        request.placeholder(AbstractUser.getDefaultAvatar());
        request.into(mRightUserAvatar);
        String availableName = otherUserWrapper.getAvailableName();
        if (TextUtils.isEmpty(availableName)) {
            mRightUserDescription.setText(String.valueOf(otherUserWrapper.getAge()));
        } else {
            mRightUserDescription.setText(availableName + ", " + otherUserWrapper.getAge());
        }
        mRightUserDescription
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, otherUserWrapper.getGenderIconSelected(), 0);
        mRightUserCountry.setText(otherUserWrapper.getCountryOrCity(currentUser));
        mIvCountryRight.setImageResource(otherUserWrapper.getCountryFlag(CCApplication.getInstance()));
        // Only marks the button as checked and does not set rightFriend. The click handler reads
        // isRightFriend again on each click.
        if (isRightFriend()) {
            mRightAddFriendBtn.setImageResource(R.drawable.ic_message_add_friend_checked);
        }
    }

    /**
     * Mirror of bindRightUser for the left panel, using the left views and isLeftFriend.
     */
    private void bindLeftUser(OtherUserWrapper otherUserWrapper) {
        showLeftUser();
        DrawableRequestBuilder request = Glide.with(CCApplication.getInstance()).load(otherUserWrapper.getAvatar());
        request.centerCrop();
        request.placeholder(AbstractUser.getDefaultAvatar());
        request.into(mLeftUserAvatar);
        String availableName = otherUserWrapper.getAvailableName();
        if (TextUtils.isEmpty(availableName)) {
            mLeftUserDescription.setText(String.valueOf(otherUserWrapper.getAge()));
        } else {
            mLeftUserDescription.setText(availableName + ", " + otherUserWrapper.getAge());
        }

        mLeftUserDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, otherUserWrapper.getGenderIconSelected(), 0);
        mLeftUserCountry.setText(otherUserWrapper.getCountryOrCity(currentUser));
        mIvCountryLeft.setImageResource(otherUserWrapper.getCountryFlag(CCApplication.getInstance()));

        if (isLeftFriend()) {
            mLeftAddFriendBtn.setImageResource(R.drawable.ic_message_add_friend_checked);
        }

    }

    /**
     * Must be called before any add-friend click, because those handlers call the listener without
     * a null check.
     */
    public void setMatchListener(MatchListener matchListener) {
        this.matchListener = matchListener;
    }
}
