/*
 * Provides two view animations. The first shrinks an ImageView to nothing and springs it back
 * while swapping its drawable at the smallest point. The second fades a visible view out and then
 * removes it from layout. Each starts immediately and leaves the view in a fixed final state
 * through an end listener.
 */
package com.evveren.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import org.slf4j.LoggerFactory;

public class AnimationCommonUtils {

    static {
        LoggerFactory.getLogger("AnimationCommonUtils");
    }

    /**
     * Returns without animating when imageView is null or resId is not positive, so the image
     * stays unchanged.
     */
    public static void bounceImageChange(final ImageView imageView, final int resId,
            final long duration) {
        if (imageView == null || resId <= 0) {
            return;
        }

        // Both axes go 1 → 0 → 1. The zero keyframe sits at fraction 0.5, so the view is invisible
        // at the moment the drawable is swapped.
        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(imageView,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f, 1f));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Per-animation flag so setImageResource runs once, on the first frame past the
            // midpoint, instead of on every later frame.
            boolean imageSet = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction compared here is the interpolated one, the same value the keyframes
                // use, so the swap lines up with the view's smallest size.
                if (0.5f < animation.getAnimatedFraction() && !imageSet) {
                    imageView.setImageResource(resId);
                    imageSet = true;
                }
            }
        });

        // OvershootInterpolator drives the fraction past 1 near the end. The view briefly grows
        // larger than normal before settling at scale 1.
        animator.setInterpolator(new OvershootInterpolator());

        // onAnimationEnd also fires after a cancel. Setting the image and scale here guarantees
        // the new drawable at full size even if no update passed the midpoint.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setImageResource(resId);
                imageView.setScaleX(1f);
                imageView.setScaleY(1f);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Does nothing for a null view or one that is INVISIBLE or GONE. Otherwise alpha runs from 1
     * down to 0 over duration.
     */
    public static void fadeOut(final View view, long duration) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ValueAnimator vanim = ValueAnimator.ofFloat(0f, 1f);
            vanim.setDuration(duration);
            vanim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    view.setAlpha(1f - value);
                }
            });
            vanim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the view first and then restoring alpha to 1 means a later
                    // setVisibility(VISIBLE) shows it fully opaque rather than invisible.
                    view.setVisibility(View.GONE);
                    view.setAlpha(1);
                }
            });
            vanim.start();
        }
    }
}
