/*
 * Swipe rules for a view with direction 1, whose positions run from minus the view width up to 0.
 * The threshold and limit checks compare currentX with -width. calculateTarget clamps into that
 * range and returns the shared scrollState object. The settle methods, like the left variant's,
 * hand the OverScroller absolute values that end at 0 or at the width.
 */
package com.evveren.android.widget.swipe.behavior;

import android.view.View;
import android.widget.OverScroller;

/**
 * Implements right swipe behavior of a view.
 */
public class RightSwipeBehavior extends SwipeBehavior {

    public RightSwipeBehavior(View view) {
        super(1, view);
    }

    /**
     * With direction 1 the bound is -width, so for a width of 300 this holds at -300 and below,
     * and isPastLimit only below -300.
     */
    public boolean isPastThreshold(final int currentX) {
        return currentX <= (-1 * getViewWidth() * getDirection());
    }

    public boolean isPastLimit(final int currentX) {
        return currentX < (-1 * getViewWidth() * getDirection());
    }

    @Override
    public void startSettleBack(OverScroller overScroller, int currentX, int duration) {
        overScroller.startScroll(-Math.abs(currentX), 0, Math.abs(currentX), 0, duration);
    }

    @Override
    public void startSettleForward(OverScroller overScroller, int currentX, int duration) {
        overScroller.startScroll(Math.abs(currentX), 0, getViewWidth() - Math.abs(currentX), 0, duration);
    }

    public ScrollPosition calculateTarget(final int currentX, final int dx) {
        scrollState.position = currentX;
        scrollState.target = dx;
        scrollState.atRest = false;

        // atRest comes from the unclamped input, so a positive currentX is clamped to 0 without
        // being marked at rest.
        if (scrollState.position == 0) {
            scrollState.atRest = true;
        }

        if (scrollState.position >= 0) {
            scrollState.position = 0;
        }

        // For a width of 300, -450 becomes -300.
        if (scrollState.position <= -getViewWidth()) {
            scrollState.position = -getViewWidth();
        }

        return scrollState;
    }

    /**
     * Here the threshold is the behavior's own view width in the same units as velocity, so 301 is
     * a fling for a 300-pixel view.
     */
    public boolean isFlung(View view, float velocity) {
        return (velocity > getViewWidth());
    }
}
