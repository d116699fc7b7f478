/*
 * Wraps a single root view and toggles it between visible and gone, with entry and exit animations
 * loaded through ResourceUtils. show makes the root visible before animating it. hide animates
 * first and sets the root gone only once the animation ends.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.evveren.android.util.ResourceUtils;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PanelView implements DestroyableView {
    private final Logger logger = LoggerFactory.getLogger(PanelView.class);

    private final View rootView;

    public PanelView(View rootView) {
        this.rootView = rootView;

        ButterKnife.bind(this, rootView);
    }

    @Override
    public void destroy() {
    }

    public void show() {
        // A null root makes both show and hide do nothing.
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(ResourceUtils.loadAnimation(2130772004));
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        // Only a visible root is animated out, so calling hide again on a gone root does not
        // restart the animation.
        if (rootView.getVisibility() == View.VISIBLE) {
            Animation slideOutAnim = ResourceUtils.loadAnimation(2130772010);
            slideOutAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility changes to GONE after the animation rather than before, so the
                    // exit animation is actually drawn.
                    rootView.setVisibility(View.GONE);
                }
            });
            rootView.startAnimation(slideOutAnim);
        }
    }
}
