/*
 * Controls an overlay of gem and call statistics that has a user section and a no-user section.
 * The constructor binds the many views through ButterKnife and creates a Handler on the Looper of
 * the constructing thread. Closing goes through hideAnimated, which picks an exit animation from
 * the user, relationUser and relationMode state and calls hide when it ends. hide is the one place
 * that resets that state and cancels a queued hideRunnable. A background tap routes to
 * onBackgroundClick. After destroy, both hide and hideAnimated return at once.
 */
package com.evveren.android.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.RelationUserWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class PcGirlGemsChangeView implements DestroyableView {
    View mMoneyTipsView;
    TextView mPcGirlDay;
    TextView mCurrentMoney;
    TextView mHistoryMoney;
    TextView mPcGirlCallCount;
    TextView mPcGirlGiftCount;
    TextView mNoUserDay;
    TextView mNoUserCurrent;
    TextView mNoUserHistory;
    TextView mNoUserCallCount;
    TextView mNoUserGiftCount;

    View mUserContent;
    CircleImageView mUserAvatar;
    TextView mUserName;
    TextView mUserAge;
    ImageView mUserFlag;
    TextView mUserCountry;
    View mBackgroundView;
    View mContainUserContent;
    View mNoUserContent;

    private View rootView;
    /**
     * These three together decide which exit animation hideAnimated plays, and hide resets all
     * three.
     */
    private OldMatchUser user;
    private RelationUserWrapper relationUser;
    private boolean relationMode;

    public PcGirlGemsChangeView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        // Removing the callback stops a queued hideRunnable from starting an exit animation after
        // this hide has already run.
        handler.removeCallbacks(hideRunnable);
        rootView.setVisibility(View.GONE);
        mContainUserContent.setVisibility(View.GONE);
        // After this reset, the next hideAnimated takes the no-user branch unless these fields are
        // set again.
        user = null;
        relationUser = null;
        relationMode = false;
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    /**
     * Background taps do nothing while neither user nor relationUser is set. In relation mode the
     * overlay leaves with the dialog-out animation; otherwise it disappears at once.
     */
    public void onBackgroundClick() {
        if (user == null && relationUser == null) {
            return;
        }
        if (relationMode) {
            hideAnimated(true);
        } else {
            hide();
        }
    }

    private Handler handler;
    /**
     * When posted to handler it runs hideAnimated(true); hide removes it, so a pending run is
     * dropped.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideAnimated(true);
        }
    };

    /**
     * With animated false, hide runs at once. Otherwise one of three animations plays on rootView,
     * and its end listener calls hide, because the animation itself does not change visibility.
     */
    public void hideAnimated(boolean animated) {
        if (rootView == null) {
            return;
        }
        if (animated) {
            // With no user and no relationUser, the short pop-out animation plays.
            if (user == null && relationUser == null) {
                Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                        R.anim.activity_pop_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // hide checks rootView again, so if destroy ran during the animation this
                        // call does nothing.
                        hide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootView.startAnimation(animation);
            } else if (relationMode) {
                Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                        R.anim.anim_dialog_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootView.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                        R.anim.activity_pop_out_long);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootView.startAnimation(animation);
            }
        } else {
            hide();
        }
    }
}
