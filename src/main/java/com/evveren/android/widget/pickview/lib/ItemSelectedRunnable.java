/*
 * Reports the wheel's current item, read when the runnable runs, to its itemSelectedListener.
 */
package com.evveren.android.widget.pickview.lib;

final class ItemSelectedRunnable implements Runnable {
    final WheelView wheel;

    ItemSelectedRunnable(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void run() {
        wheel.itemSelectedListener.onItemSelected(wheel.getCurrentItem());
    }
}
