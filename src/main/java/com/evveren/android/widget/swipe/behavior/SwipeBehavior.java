package com.evveren.android.widget.swipe.behavior;

import android.view.View;
import android.widget.OverScroller;

/**
 * Swipe rules for one direction. In the subclasses shown, direction is 1 for a right swipe and -1
 * for a left swipe, and the rest position is zero.
 */
public abstract class SwipeBehavior {
    private int direction;
    private View view;
    /**
     * There is one instance per behavior, and calculateTarget overwrites and returns it on every
     * call, so callers must not keep a result across calls.
     */
    protected ScrollPosition scrollState;


    public SwipeBehavior(int direction, View view) {
        this.direction = direction;
        this.view = view;
        scrollState = new ScrollPosition();
    }

    public int getDirection() {
        return direction;
    }

    public View getView() {
        return view;
    }

    /**
     * Determines if given dx value is within the allowed range
     */
    public boolean isWithinWidth(int dx) {
        // Zero and anything at or beyond the full view width are outside. For example, width 300
        // accepts 1..299 and -299..-1.
        return Math.abs(dx) > 0 && Math.abs(dx) < getView().getWidth();
    }

    public int getViewWidth() {
        return getView().getWidth();
    }

    /**
     * Checks if currentX is past the swipe threshold
     */
    public abstract boolean isPastThreshold(final int currentX);

    /**
     * Checks if currentX is past the scroll limit
     */
    public abstract boolean isPastLimit(final int currentX);

    /**
     * Calculates the position we want to scroll to
     *
     * @param currentX Current scroll value
     * @param dx distance to scroll to
     */
    public abstract ScrollPosition calculateTarget(final int currentX, final int dx);


    /**
     * Checks if the given velocity is fast enough to allow a fling event
     * @param view View being swiped
     * @param velocity Swipe velocity
     */
    public abstract boolean isFlung(View view, float velocity);

    /**
     * Scrolls from currentX back to the rest position
     */
    public abstract void startSettleBack(OverScroller scroller, int currentX, int duration);

    /**
     * Scrolls from currentX forward to the full view width
     */
    public abstract void startSettleForward(OverScroller scroller, int currentX, int duration);

    /**
     * Wrapper class to keep current scrolling position and its rest state
     */
    public final static class ScrollPosition {
        public int position;
        public int target;

        /**
         * True if the position is zero
         */
        public boolean atRest;
    }
}
