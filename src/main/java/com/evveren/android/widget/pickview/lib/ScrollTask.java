/*
 * Timer task that eases the wheel by initialOffset pixels. Each run moves scrollOffset a tenth of
 * the remaining distance, at least one pixel, and sends 1000 to redraw. When one pixel or less
 * remains, or a step would reach a non-looping bound, it cancels the scroll and sends 3000, so
 * WheelHandler calls onItemSelected.
 */
package com.evveren.android.widget.pickview.lib;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    int initialOffset;
    final WheelView wheel;
    int step;
    int remaining;

    ScrollTask(WheelView wheel, int initialOffset) {
        step = 0;
        // Integer.MAX_VALUE marks the remaining offset as not yet initialised
        remaining = Integer.MAX_VALUE;
        this.wheel = wheel;
        this.initialOffset = initialOffset;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE)
            remaining = initialOffset;
        // E.g. a remaining 50 gives a step of 5, then 45 gives 4; -7 truncates to 0 and becomes
        // -1.
        step = (int) ((float) remaining * 0.1F);
        if (step == 0)
            if (remaining < 0)
                step = -1;
            else
                step = 1;
        if (Math.abs(remaining) <= 1) {
            wheel.cancelScroll();
            wheel.handler.sendEmptyMessage(3000);
            return;
        }
        wheel.scrollOffset += step;
        if (!wheel.isLoop) {
            float top = (float) (-wheel.initPosition) * wheel.itemHeight;
            float bottom = (float) (wheel.getItemsCount() - 1 - wheel.initPosition) * wheel.itemHeight;
            // A step that reaches a bound is undone before the scroll stops.
            if (wheel.scrollOffset <= top || wheel.scrollOffset >= bottom) {
                wheel.scrollOffset -= step;
                wheel.cancelScroll();
                wheel.handler.sendEmptyMessage(3000);
                return;
            }
        }
        wheel.handler.sendEmptyMessage(1000);
        remaining -= step;
    }
}
