/*
 * Plays a one-time swipe hint as four animation phases chained through each phase's end callback.
 * The phases run right slide, then background slide, then left slide, then return slide. The
 * background and return phases tell the listener the slide direction as they start. The return
 * phase marks the view stopped and reports onSlideFinished. The stopped flag has three states:
 * null means never started, false means running and true means stopped. Because startAnimation
 * acts only while the flag is null, the sequence can start at most once per instance. Every phase
 * checks the flag on entry, and detaching sets it, so the chain halts at the next phase boundary.
 */
package com.evveren.android.widget.roomchat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.util.ThreadUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideGuideView extends FrameLayout {

    private Logger logger = LoggerFactory.getLogger(SlideGuideView.class);

    View mBkg;

    ImageView mArrow;

    TextView mTvNotice;

    ImageView mBall;

    /**
     * null before the first start, false while playing, true once stopped by detach or by the end
     * of the return phase.
     */
    private Boolean stopped = null;
    private final static int duration = 500;
    /**
     * 1000 ms: the pause before the background and return phases start, twice the 500 ms phase
     * duration.
     */
    private final static int delay =  duration* 2;
    /**
     * 1: the right and background slides move right by one arrow or background width, the left and
     * return slides move back (the app's layouts are left-to-right).
     */
    private int slideFactor = 1;

    protected SlideGuideView(Context context) {
        super(context);
    }

    /**
     * Ball, arrow and notice are hidden until the start delay elapses, then revealed in
     * onAnimationStart. The layout params are cast to RelativeLayout's type, so the ball's parent
     * must be a RelativeLayout.
     */
    private void playLeftSlide() {
        if (isStopped()) return;
        mBall.setVisibility(INVISIBLE);
        mArrow.setVisibility(INVISIBLE);
        mTvNotice.setVisibility(INVISIBLE);
        mArrow.setImageResource(R.drawable.ic_slide_guide_arrow);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBall.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_END);
        layoutParams.addRule(RelativeLayout.ALIGN_START, mArrow.getId());
        mBall.setLayoutParams(layoutParams);
        // The ball was translated in earlier phases; resetting it makes this phase start from the
        // new start-of-arrow anchor.
        mBall.setTranslationX(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                        mBall,
                        TRANSLATION_X,
                        0,
                        -slideFactor * mArrow.getWidth()
                ),
                ObjectAnimator.ofFloat(mArrow, ALPHA, 0, 1)
        );
        animatorSet.setDuration(1000);
        // The wait here is the animator's own start delay, not a posted runnable, so a stop during
        // it is only noticed when playReturnSlide is entered.
        animatorSet.setStartDelay(duration *2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The background was moved right by its width in the background phase; it snaps
                // back here before the return phase slides it in again.
                mBkg.setTranslationX(0);
                mTvNotice.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                mBall.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playReturnSlide();
            }
        });
        animatorSet.start();
    }

    /**
     * First phase: with an arrow 120 px wide, the ball moves from 0 to 120 over 1000 ms while the
     * arrow fades in. Views stay hidden until the animator actually starts.
     */
    private void playRightSlide() {
        if (isStopped()) return;
        mBall.setVisibility(INVISIBLE);
        mArrow.setVisibility(INVISIBLE);
        mTvNotice.setVisibility(INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                        mBall,
                        TRANSLATION_X,
                        0,
                        slideFactor * mArrow.getWidth()
                ),
                ObjectAnimator.ofFloat(mArrow, ALPHA, 0, 1)
        );
        animatorSet.setDuration(duration * 2);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                mBall.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                mTvNotice.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playBackgroundSlide();
            }
        });
        animatorSet.start();
    }

    /**
     * The set is built immediately but started only after the delay. The runnable re-checks
     * isStopped, so a detach during the wait cancels this phase and every later one.
     */
    private void playBackgroundSlide() {
        if (isStopped()) return;
        mBall.setVisibility(INVISIBLE);
        mArrow.setVisibility(INVISIBLE);
        mTvNotice.setVisibility(INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                        mBall,
                        TRANSLATION_X,
                        0,
                        slideFactor * mArrow.getWidth()
                ),
                ObjectAnimator.ofFloat(mBkg,
                        TRANSLATION_X,
                        0, slideFactor * mBkg.getWidth()
                ));
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mBall.setVisibility(VISIBLE);
                // Tells the listener that the rightward slide of the background has begun, passing
                // the 500 ms duration.
                notifyListener(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mBall.setVisibility(INVISIBLE);
                playLeftSlide();
            }


        });
        ThreadUtils.getMainHandler().postDelayed(() -> {
            if (isStopped()) return;
            animatorSet.start();
        }, delay);
    }

    /**
     * Only the first call after construction does anything; any later attach or visibility change
     * returns because stopped is no longer null. The first phase is posted to the main handler
     * rather than run inline.
     */
    private void startAnimation() {
        logger.debug("startAnim");
        if (null != stopped) {
            return;
        }
        stopped = false;
        ThreadUtils.getMainHandler().post(() -> {
            if (isStopped()) return;
            playRightSlide();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once stopped is true, reattaching does not restart the sequence, since startAnimation
        // needs stopped to be null.
        markStopped();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only a change to VISIBLE tries to start; becoming hidden does not stop a running
        // sequence.
        if (visibility == VISIBLE) {
            startAnimation();
        }
    }

    public interface SlideListener {
        void onSlideFinished();

        /**
         * isRight is true for the background sliding out and false for it sliding back; duration
         * is the 500 ms phase length.
         */
        void onSlide(boolean isRight, int duration);
    }

    SlideListener listener;

    public void setListener(SlideListener mSlideListener) {
        this.listener = mSlideListener;
    }

    private boolean isStopped() {
        // The null state counts as not stopped, so phases posted before startAnimation sets the
        // flag would still run.
        return null != stopped && stopped;
    }

    private void playReturnSlide() {
        if (isStopped()) return;
        mTvNotice.setVisibility(INVISIBLE);
        mArrow.setVisibility(INVISIBLE);
        mBall.setVisibility(INVISIBLE);
        // The background is hidden before the delay and reappears when the animator starts,
        // already at its shifted offset, then slides from its width back to 0.
        mBkg.setVisibility(View.INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                        mBall,
                        TRANSLATION_X,
                        0,
                        -slideFactor * mArrow.getWidth()
                ),
                ObjectAnimator.ofFloat(mBkg, TRANSLATION_X, slideFactor * mBkg.getWidth(), 0)
        );
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mBkg.setVisibility(VISIBLE);
                mBall.setVisibility(VISIBLE);
                notifyListener(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mBall.setVisibility(View.INVISIBLE);
                // The sequence plays once: stopping here keeps any later start request from
                // replaying it.
                markStopped();
                if (listener != null) listener.onSlideFinished();
            }


        });
        ThreadUtils.getMainHandler().postDelayed(() -> {
            if (isStopped()) return;
            animatorSet.start();
        }, delay);
    }

    private void markStopped() {
        stopped = true;
    }

    private void notifyListener(boolean isRight) {
        logger.debug("slide(): off = {}", isRight);
        if (listener != null) listener.onSlide(isRight, duration);
    }
}
