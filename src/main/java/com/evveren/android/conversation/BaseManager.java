/*
 * Lets subclasses run work in two places. submitTask runs a Runnable on a fixed pool of three
 * threads shared by every manager. postToMainThread hands work to ThreadUtils for the UI thread.
 * Each manager keeps its own list of pending futures, removes each one when it completes, and logs
 * the count.
 */
package com.evveren.android.conversation;

import com.evveren.android.util.ThreadUtils;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseManager {
    /**
     * Static, so every subclass instance competes for the same three threads.
     */
    private static final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(3));

    private Logger logger = LoggerFactory.getLogger(getClass());
    private final List<Future> futures = Collections.synchronizedList(new ArrayList<>());

    protected void submitTask(final Runnable target) {
        final ListenableFuture future = executor.submit(target);
        // Added before the listener is attached: if the task has already finished, addListener
        // runs the listener at once, and the remove must find the future in the list.
        futures.add(future);

        // Runs on the pool after completion; the list is synchronized because adds and removes
        // happen on different threads.
        future.addListener(() -> {
            if(future.isDone()) {
                futures.remove(future);
                logDebug("runOnManagerThread(): complete ; mFutures size = {}", futures.size());
            }
        }, executor);
        logDebug("runOnManagerThread(): add ; mFutures size = {}", futures.size());
    }

    protected void postToMainThread(Runnable target) {
        ThreadUtils.runOnUiThread(target);
    }

    private void logDebug(String message, Object ... var) {
        logger.debug(message, var);
    }
}
