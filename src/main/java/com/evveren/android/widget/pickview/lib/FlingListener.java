/*
 * Turns a fling gesture into a wheel scroll: only the vertical velocity goes to
 * WheelView.scrollBy, and returning true marks the fling as consumed.
 */
package com.evveren.android.widget.pickview.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheel;

    FlingListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheel.scrollBy(velocityY);
        return true;
    }
}
