/*
 * Counts down a fixed duration from a start time, reporting the remaining milliseconds through a
 * callback and then signalling the end. Each tick recomputes the remaining time from the wall
 * clock instead of subtracting intervals, and reposts itself on a handler bound to the main
 * looper.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {

    private Handler handler;
    private CountdownCallback callback;
    private long startTime;
    private int interval = 1000;
    private long duration;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownTimer(long duration, CountdownCallback callback) {
        this.duration = duration;
        this.callback = callback;
        createHandler();
    }

    private void scheduleTick() {
        if (handler != null) {
            tick();
        }
    }

    private void createHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Remaining time is startTime + duration - now, clamped at 0. The next tick waits the smaller
     * of interval and remaining, so the last tick lands on the end: with 2500 ms left it waits
     * 1000, 1000, then 500, then reports 0 and calls onFinish.
     */
    private void tick() {
        long current = System.currentTimeMillis();
        long dd = startTime + duration - current;
        if (dd < 0) {
            dd = 0;
        }
        callback.onTick(dd);

        if (dd > 0) {
            handler.postDelayed(tickRunnable, Math.min(interval, dd));
        } else {
            callback.onFinish();
        }
    }

    /**
     * Only removes a pending tick; startTime is kept, so a later start() continues from the
     * original start.
     */
    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A startTime of 0 means none was set, so the clock starts now; calling setStartTime
     * beforehand resumes from an earlier start. The first tick runs at once on the caller's thread
     * and later ticks run on the main thread; without a callback nothing happens.
     */
    public void start() {
        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }

        if (null != callback) {
            scheduleTick();
        }
    }

    public interface CountdownCallback {
        void onTick(long time);

        void onFinish();
    }

}
