/*
 * Gives access to one Handler bound to the main looper, for posting work to the UI thread now or
 * after a delay.
 */
package com.evveren.android.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Created when the class loads; because it uses the main looper explicitly, it can be built
     * from any thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 运行在主UI线程
     */
    public static void runOnUiThread(Runnable run) {
        // Always posts, even when called on the main thread, so run executes later from the queue
        // and never inline.
        mainHandler.post(run);
    }

    /**
     * 延时运行在主UI线程
     */
    public static void runOnUiThreadDelayed(Runnable run, long delayedTime) {
        // delayedTime is in milliseconds.
        mainHandler.postDelayed(run, delayedTime);
    }
}
