/*
 * Runnable that logs a debug line and then calls onMatchResult on its owner with the fixed
 * arguments true, "skipped" and an empty string on every run.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingMeAcceptTimeoutTask extends BaseMatchTask {
    private static final Logger LOG = LoggerFactory.getLogger(WaitingMeAcceptTimeoutTask.class);

    public WaitingMeAcceptTimeoutTask(DiscoverViewCallback owner) {
        super(owner);
    }

    @Override
    public void run() {
        LOG.debug("WaitingMeAcceptMatchTimeoutRunnable");
        owner.onMatchResult(true, "skipped", "");
    }
}
