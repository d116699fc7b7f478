/*
 * Timer task that plays out a fling on a WheelView one tick at a time. Each run moves scrollOffset
 * by a step taken from the current velocity, shrinks that velocity by 20 and sends 1000 to redraw.
 * Once the velocity is 20 or less it cancels the scroll and sends 2000, which WheelHandler turns
 * into a FLING smooth scroll.
 */
package com.evveren.android.widget.pickview.lib;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    final WheelView wheel;
    float currentVelocity;
    final float velocity;

    FlingTask(WheelView wheel, float velocity) {
        // Integer.MAX_VALUE marks the velocity as not yet taken over from the fling
        currentVelocity = Integer.MAX_VALUE;
        this.wheel = wheel;
        this.velocity = velocity;
    }

    @Override
    public final void run() {
        int newY;
        // On the first run the fling velocity is clamped to plus or minus 2000; e.g. 3500 becomes
        // 2000, while -800 stays -800.
        if (currentVelocity == Integer.MAX_VALUE)
            if (Math.abs(velocity) > 2000F)
                if (velocity > 0.0F)
                    currentVelocity = 2000F;
                else
                    currentVelocity = -2000F;
            else
                currentVelocity = velocity;
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheel.cancelScroll();
            wheel.handler.sendEmptyMessage(2000);
            return;
        }
        // Pixels per tick: a velocity of 2000 gives 20, and since it is subtracted, a positive
        // velocity lowers the offset.
        newY = (int) ((currentVelocity * 10F) / 1000F);
        wheel.scrollOffset = wheel.scrollOffset - newY;
        if (!wheel.isLoop) {
            float top = -wheel.initPosition * wheel.itemHeight;
            // E.g. with initPosition 2, 5 items and itemHeight 40, top is -80 and bottom is 80.
            float bottom = ((wheel.getItemsCount() - 1) - wheel.initPosition) * wheel.itemHeight;
            // Allow overscrolling by up to 30% of an item before bouncing back
            if ((double) wheel.scrollOffset - (double) wheel.itemHeight * 0.3D < top)
                top = wheel.scrollOffset + newY;
            else if ((double) wheel.scrollOffset + (double) wheel.itemHeight * 0.3D > bottom)
                bottom = wheel.scrollOffset + newY;

            // A bound replaced by the pre-tick offset puts the wheel back where it was. Either way
            // the velocity becomes 40 or -40, which the decay below cuts to 20 or -20, so the next
            // run stops.
            if (wheel.scrollOffset <= top) {
                currentVelocity = 40F;
                wheel.scrollOffset = (int) top;
            } else if (wheel.scrollOffset >= bottom) {
                wheel.scrollOffset = (int) bottom;
                currentVelocity = -40F;
            }
        }

        // The magnitude drops by 20 per run, so a velocity of 2000 gives 99 moving runs before the
        // 100th stops.
        if (currentVelocity < 0.0F)
            currentVelocity = currentVelocity + 20F;
        else
            currentVelocity = currentVelocity - 20F;
        wheel.handler.sendEmptyMessage(1000);
    }
}
