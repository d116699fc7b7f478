/*
 * A container layout that can pass mostly vertical drags to a ViewDragHelper. The helper exists
 * only after setDragHelper is called, and until then interception falls back to the superclass.
 * onTouchEvent adds up absolute horizontal and vertical travel from ACTION_DOWN on. While vertical
 * travel is larger, it asks ancestors not to intercept and forwards the move to the helper if
 * dragging is enabled. computeScroll keeps a settle animation running by redrawing for as long as
 * the helper reports more settling.
 */
package com.evveren.android.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DragerFrameLayout extends RevealLayout {
    private static final Logger log = LoggerFactory.getLogger(DragerFrameLayout.class);
    private ViewDragHelper dragHelper;
    private boolean isDrager;

    public DragerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragerFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the dragged child one step, and invalidate schedules
        // another computeScroll, so the two together drive the animation frame by frame.
        if (null != dragHelper
                && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public ViewDragHelper getDragHelper() {
        return null != dragHelper ? dragHelper : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return null != dragHelper ? dragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();
                // Travel is summed as absolute deltas, so back-and-forth motion still counts:
                // moves of (3,5) then (-4,2) give totalDx 7 and totalDy 7, and a tie counts as
                // horizontal.
                totalDx += Math.abs(newX - lastX);
                totalDy += Math.abs(newY - lastY);
                lastX = newX;
                lastY = newY;
                if (totalDx < totalDy) {
                    this.requestDisallowInterceptTouchEvent(true);
                    if (null != dragHelper && isDrager)
                        dragHelper.processTouchEvent(event);
                } else {
                    // On a horizontal or tied gesture, ancestors may take the events back again.
                    this.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (null != dragHelper && isDrager)
                    dragHelper.processTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != dragHelper && isDrager)
                    dragHelper.processTouchEvent(event);
                break;
            default:
                break;
        }

        // Always claiming the event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN, even when nothing is dragged.
        return true;
    }

    public void setDragHelper(ViewDragHelper.Callback callback) {
        // A sensitivity of 1.0f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this,1.0f, callback);
    }

    public void setmIsDrager(boolean isDrager) {
        this.isDrager = isDrager;
    }
}
