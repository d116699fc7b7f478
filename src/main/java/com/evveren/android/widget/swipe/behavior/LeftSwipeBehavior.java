/*
 * Swipe rules for a view with direction -1, every bound taken from the view's current width. The
 * threshold and limit checks compare currentX with that width. calculateTarget clamps a position
 * into 0 to width and returns the one shared scrollState object on each call, so a caller that
 * keeps it sees later calls change it. The settle methods start an OverScroller run that ends at 0
 * or at the width.
 */
package com.evveren.android.widget.swipe.behavior;

import android.view.View;
import android.widget.OverScroller;

/**
 * Implements left swipe behavior of a view.
 */
public class LeftSwipeBehavior extends SwipeBehavior {

    public LeftSwipeBehavior(View view) {
        super(-1, view);
    }

    /**
     * With direction -1 the bound -1 * width * -1 is the width itself, so for a width of 300 this
     * is true from 300 on, while isPastLimit needs more than 300.
     */
    public boolean isPastThreshold(final int currentX) {
        return currentX >= (-1 * getViewWidth() * getDirection());
    }


    public boolean isPastLimit(final int currentX) {
        return currentX > (-1 * getViewWidth() * getDirection());
    }

    @Override
    public void startSettleBack(OverScroller overScroller, int currentX, int duration) {
        // The scroller works on magnitudes: for currentX 120 settling back runs from -120 to 0,
        // and settling forward runs from 120 by 180 to the width of 300.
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

        // atRest is decided from the raw input before clamping, so -20 clamps to 0 but is still
        // reported as not at rest.
        if (scrollState.position == 0) {
            scrollState.atRest = true;
        }

        if (scrollState.position < 0) {
            scrollState.position = 0;
        }

        if (scrollState.position > getViewWidth()) {
            scrollState.position = getViewWidth();
        }

        return scrollState;
    }

    /**
     * The threshold is the passed view's width minus this behavior's view width; when both are the
     * same view it is 0, so only a negative velocity counts.
     */
    public boolean isFlung(View view, float velocity) {
        return (velocity < (view.getWidth() - getViewWidth()));
    }
}
