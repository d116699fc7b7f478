package com.evveren.android.conversation;

import android.os.Looper;
import android.os.Process;

import com.evveren.android.util.IntentNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for a thread that owns its own Looper. onThreadStart runs on this thread before
 * Looper.loop(), so any message posted to the looper waits until it returns.
 */
public abstract class LooperThread extends Thread {

    private final static Logger logger = LoggerFactory.getLogger(LooperThread.class);

    private Looper looper;
    private volatile boolean running = false;
    private volatile boolean blocked = false;
    private volatile Object blockLock = new Object();

    private int priority = Process.THREAD_PRIORITY_BACKGROUND;

    protected abstract void onThreadStart();

    protected void postTask(Runnable block) {
        IntentNavigator.runOnMainThread(block);
    }

    /**
     * Blocks the calling thread until run() has published the looper. Interrupts do not end the
     * wait; it just continues.
     */
    protected Looper waitForLooper() {
        synchronized (this) {
            while (looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        return looper;
    }

    protected void unblock() {
        synchronized (blockLock) {
            if (blocked) {
                blocked = false;
                blockLock.notify();
            }
        }
    }

    /**
     * Call this before starting the async work, so that an unblock() arriving early, even
     * synchronously, is not lost.
     */
    protected void block() {
        synchronized (blockLock) {
            blocked = true;
        }
    }

    /**
     * Returns at once if unblock() has already run since block(), or once the thread is stopped.
     * Otherwise this thread parks until one of them happens.
     */
    protected void awaitUnblocked() {
        synchronized (blockLock) {
            while (blocked && running) {
                try {
                    blockLock.wait();
                } catch (InterruptedException e) {
                    logger.warn("interrupted excetion when waiting", e);
                }
            }
        }
    }

    /**
     * Also ends a wait in awaitUnblocked: a reply the worker waits for may never come once the
     * workers stop, and the exit message queued behind that wait would never run.
     */
    protected void stopRunning() {
        this.running = false;
        unblock();
    }

    protected boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        logger.debug("start to run");
        running = true;

        Looper.prepare();

        // The looper is published under the same monitor that waitForLooper waits on, so waiting
        // callers wake and see a non-null value.
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        Process.setThreadPriority(priority);

        onThreadStart();

        Looper.loop();
    }
}
