/*
 * Manages a score panel that can be hidden at once or with a scale-down animation on its content,
 * depending on the animateOnHide flag. Both hide paths collapse the like, talent and chat rows,
 * remove hideRunnable from the handler and reset the flag. destroy hides the panel, drops the root
 * view, and removes the listeners from the animator set and ends it.
 */
package com.evveren.android.mvp.voice.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.MatchScore;

public class VoiceScoreView implements ViewLifecycle {

    TextView mScoreCount;
    TextView mScoreLikeView, mScoreTalentView, mScoreChatView, mScoreFriendView, mScoreGiftView;
    View mContentView;
    /**
     * Read by the next hideAnimated and set back to false by both hide paths, so each animated
     * hide needs the flag set again.
     */
    private boolean animateOnHide = false;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideAnimated();
        }
    };
    private View rootView;
    private Handler handler;
    private AnimatorSet animatorSet;

    public VoiceScoreView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
    }

    /**
     * When animateOnHide is true, scale_in_down plays on the content, and the root becomes GONE at
     * its end unless destroy has nulled rootView in the meantime. Otherwise the root is hidden at
     * once. Only three of the five score rows are collapsed.
     */
    public void hideAnimated() {
        if (rootView == null) {
            return;
        }
        if (!animateOnHide) {
            rootView.setVisibility(View.GONE);
        } else {
            Animation fadeOut = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.scale_in_down);
            mContentView.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (rootView == null) {
                        return;
                    }
                    rootView.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mScoreLikeView.setVisibility(View.GONE);
        mScoreTalentView.setVisibility(View.GONE);
        mScoreChatView.setVisibility(View.GONE);
        handler.removeCallbacks(hideRunnable);
        animateOnHide = false;
    }

    public void showScore(MatchScore matchScore) {
    }

    /**
     * hide runs before rootView is nulled, because hide returns early on a null root. The
     * listeners are removed before end and cancel so that ending the set does not call them.
     */
    @Override
    public void destroy() {
        hide();
        rootView = null;
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = null;

        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    /**
     * Hides the root immediately, with no animation. It does nothing after destroy.
     */
    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        mScoreLikeView.setVisibility(View.GONE);
        mScoreTalentView.setVisibility(View.GONE);
        mScoreChatView.setVisibility(View.GONE);
        handler.removeCallbacks(hideRunnable);
        animateOnHide = false;
    }
}
