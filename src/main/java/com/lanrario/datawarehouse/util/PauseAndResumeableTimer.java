/*
 * Wraps java.util.Timer so a Runnable can be stopped and restarted with the same delay and period;
 * a cancelled Timer cannot be reused, so each schedule builds a new one.
 */
package com.lanrario.datawarehouse.util;

import java.util.Timer;
import java.util.TimerTask;

public class PauseAndResumeableTimer {

    private Timer mTime;
    private Runnable mTimerTask;
    private long mDelay;
    private long mPeriod;

    public PauseAndResumeableTimer(Runnable timerTask, long delay, long period) {
        mTimerTask = timerTask;
        mDelay = delay;
        mPeriod = period;
    }

    public void cancel() {
        if (mTime != null) {
            mTime.cancel();
        }
        mTime = null;
    }

    public void pause() {
        cancel();
    }

    /**
     * Restarts with the full initial delay, not the time left when it was paused.
     */
    public void resume() {
        schedule();
    }

    /**
     * Cancels any running Timer first, so repeated calls never leave two timers firing; the task
     * runs on the Timer's own thread with fixed-delay repetition.
     */
    public void schedule() {
        if (mTime != null) {
            mTime.cancel();
        }
        mTime = new Timer();
        mTime.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        }, mDelay, mPeriod);
    }

}
