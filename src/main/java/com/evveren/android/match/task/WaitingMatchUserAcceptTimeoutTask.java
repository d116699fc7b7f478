/*
 * Runnable that logs a debug line and then calls onMatchTimeoutResult on the owner held by
 * BaseMatchTask, making the same call on every run with no task state read.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingMatchUserAcceptTimeoutTask extends BaseMatchTask {
    private static final Logger LOG = LoggerFactory.getLogger(WaitingMatchUserAcceptTimeoutTask.class);

    public WaitingMatchUserAcceptTimeoutTask(DiscoverViewCallback owner) {
        super(owner);
    }

    @Override
    public void run() {
        LOG.debug("WaitingMatchUserAcceptMatchTimeoutRunnable");
        owner.onMatchTimeoutResult();
    }
}
