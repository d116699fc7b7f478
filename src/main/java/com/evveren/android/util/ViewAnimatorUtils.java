/*
 * Grows a view from its current or zero scale up to full size over 300 ms and makes it visible. It
 * returns the running Animator so the caller can cancel it, or null when the view is already fully
 * shown.
 */
package com.evveren.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.slf4j.LoggerFactory;

public class ViewAnimatorUtils {

    static {
        LoggerFactory.getLogger("AnimatorUtils");
    }

    /**
     * A visible view at scale 1 on both axes needs no animation, so null is returned and nothing
     * starts.
     */
    public static Animator showWithScale(final View view) {
        if (view.getVisibility() == View.VISIBLE
                && view.getScaleX() == 1f
                && view.getScaleY() == 1f) {
            return null;
        }
        ObjectAnimator animator = new ObjectAnimator();
        // A hidden view starts from 0 whatever scale it holds. A visible view at scale 0.4 grows
        // from 0.4 to 1 over the full 300 ms.
        float x = view.getVisibility() == View.VISIBLE ? view.getScaleX() : 0f;
        float y = view.getVisibility() == View.VISIBLE ? view.getScaleY() : 0f;
        animator.setValues(
                PropertyValuesHolder.ofFloat(View.SCALE_X, x, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, y, 1f));
        animator.setTarget(view);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting visibility at start makes the growth visible from the first frame.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End also fires after a cancel, so a cancelled animation still leaves the view
                // visible at full size.
                view.setVisibility(View.VISIBLE);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        animator.start();
        return animator;
    }
}
