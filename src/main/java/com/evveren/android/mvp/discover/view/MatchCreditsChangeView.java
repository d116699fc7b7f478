/*
 * Shows a credit-gain popup over a given root view. showGift() sets the score label and calls
 * showWithAnimation(). That makes the root visible and tappable, plays the enter animation on
 * mContentView and, when it ends, schedules hideWithAnimation() after 3000 ms through mHandler.
 * Hiding is either animated (exit animation, then GONE) or immediate via hide(); both cancel the
 * pending hide and clear mShowing. destroy() hides, drops the root, and stops the pending hide and
 * the animator set.
 */
package com.evveren.android.mvp.discover.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchCreditsChangeView implements DestroyableView {
    View mContentView;
    TextView mScoreCount;
    TextView mReasonView;
    private AnimatorSet mAnimatorSet;
    private Handler mHandler;
    /**
     * Posted when the enter animation ends and removed by both hide paths, so at most one delayed
     * hide is pending.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideWithAnimation();
        }
    };

    private View mRootView;
    private Logger LOGGER = LoggerFactory.getLogger(MatchCreditsChangeView.class);
    private SparseArray<String> mGiftIconMap = new SparseArray<>(4);
    /**
     * True from showWithAnimation() until either hide path runs; it decides whether
     * hideWithAnimation() animates or hides at once.
     */
    private boolean mShowing = false;

    public MatchCreditsChangeView(View view) {
        mRootView = view;
        ButterKnife.bind(this, view);
        mHandler = new Handler();
    }

    @Override
    public void destroy() {
        // Must run before mRootView is cleared, because hide() returns early on a null root.
        hide();
        mRootView = null;
        if (mHandler != null)
            mHandler.removeCallbacks(mHideRunnable);

        mHideRunnable = null;
        if (mAnimatorSet != null) {
            // Listeners are removed before end(), so ending the set does not fire their end
            // callbacks.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.end();
            mAnimatorSet.cancel();
        }
        mAnimatorSet = null;
    }

    private void showWithAnimation() {
        mShowing = true;
        mRootView.setVisibility(View.VISIBLE);
        // A tap anywhere on the root hides it at once, with no exit animation.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        //动画
        Animation enterAnimation = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.enter_credits_change);
        mContentView.startAnimation(enterAnimation);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mHandler == null) return;
                // Removing first means a repeated show restarts the 3000 ms countdown instead of
                // queuing a second hide.
                mHandler.removeCallbacks(mHideRunnable);
                mHandler.postDelayed(mHideRunnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showGift(AppConfigInformation.Gift mHitGift, String mHitCombo) {
        // Gifts with zero credit show nothing. The label uses the credit, e.g. credit 10 gives
        // "10+".
        if (mHitGift.getCredit() == 0) return;

        LOGGER.debug("show:gift ={}", mHitGift);
        mScoreCount.setText(mHitGift.getCredit() + "+");
        // Also runs while already showing: the enter animation restarts and the countdown resets
        // when it ends.
        showWithAnimation();
    }

    public void hideWithAnimation() {
        if (mRootView == null) return;
        // Only a showing popup plays the exit animation; otherwise the root goes GONE at once.
        if (mShowing) {
            Animation exitAnimation = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.exit_credits_change);
            mContentView.startAnimation(exitAnimation);
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The exit animation can end after destroy(), and this check stops it from
                    // touching the released root.
                    if (mRootView == null) return;
                    mRootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            mRootView.setVisibility(View.GONE);
        }
        mHandler.removeCallbacks(mHideRunnable);
        // Cleared right after the exit animation starts, so a second call during it takes the
        // immediate branch.
        mShowing = false;
    }

    public void hide() {
        if (mRootView == null) return;
        mRootView.setVisibility(View.GONE);
        mHandler.removeCallbacks(mHideRunnable);
        mShowing = false;
    }

}
