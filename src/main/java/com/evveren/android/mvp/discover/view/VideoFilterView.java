/*
 * Hides a filter panel held in a container by sliding the container down by its parent's height
 * over 500 ms. When the animation starts, the close view is disabled, and 200 ms later the
 * FilterListener is told the hide has begun. When the animation ends, the content view is removed
 * from the container, the container becomes GONE and the close view is enabled again.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.evveren.android.mvp.discover.videofilter.FilterGallery;
import com.evveren.android.mvp.discover.videofilter.FilterHost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoFilterView implements DestroyableView {
    private static final Logger LOGGER = LoggerFactory.getLogger(VideoFilterView.class);

    private View contentView;
    private ViewGroup container;
    private FilterListener listener;

    FilterGallery mFilterGallery;
    ImageView mFilterBackgroud;
    View mViewFilterClose;

    @Override
    public void destroy() {
    }

    public void onCloseViewClicked() {
        hide();
    }

    public void hide() {
        // A container that is already GONE or INVISIBLE is left alone, so a second hide does not
        // rerun the animation.
        if (container.getVisibility() == View.GONE || container.getVisibility() == View.INVISIBLE) {
            return;
        }
        // X stays at 0 while Y moves from 0 to 1 parent height, so the container slides fully
        // downward.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);
        animation.setDuration(500L);
        animation.setInterpolator(AnimationUtils.loadInterpolator(container.getContext(), android.R.anim.accelerate_decelerate_interpolator));
        container.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The listener is notified 200 ms into the 500 ms animation rather than at its
                // start.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onHideStarted();
                        }
                    }
                }, 200);

                // Disabling the close view while animating keeps it from being used until the
                // slide finishes.
                mViewFilterClose.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewFilterClose.setEnabled(true);
                // contentView is detached from the container as well as hidden.
                container.removeView(contentView);
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Adds to FilterHost a notice that is sent shortly after hiding begins.
     */
    public interface FilterListener extends FilterHost {
        void onHideStarted();
    }
}
