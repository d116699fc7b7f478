package com.evveren.android.util;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps: a tap within MIN_CLICK_INTERVAL ms of the last accepted
 * tap is a fast click and should be dropped.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /** True when this tap came too soon after the last accepted one; only accepted taps count. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isValidClick() {
        return !isFastClick();
    }
}
