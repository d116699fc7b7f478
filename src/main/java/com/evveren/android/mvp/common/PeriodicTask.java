package com.evveren.android.mvp.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after delayMillis and then every periodMillis, until cancelled.
 * stop() pauses the ticks and resume() restarts them one period later.
 */
public class PeriodicTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long delayMillis;
    private final long periodMillis;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            task.run();
            if (running) {
                handler.postDelayed(this, periodMillis);
            }
        }
    };

    public PeriodicTask(Runnable task, long delayMillis, long periodMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    public void schedule() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, delayMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, periodMillis);
    }

    public void cancel() {
        stop();
    }
}
