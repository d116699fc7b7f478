/*
 * Routes the wheel's message codes to work on the handler's Looper thread: 1000 redraws, 2000
 * (sent by FlingTask) starts a FLING smooth scroll, and 3000 (sent by ScrollTask) calls
 * onItemSelected. Other codes are ignored.
 */
package com.evveren.android.widget.pickview.lib;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
    WheelHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    final WheelView wheel;

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                wheel.invalidate();
                break;
            case 2000:
                wheel.smoothScroll(WheelView.ScrollAction.FLING);
                break;
            case 3000:
                wheel.onItemSelected();
                break;
            default:
                break;
        }
    }
}
