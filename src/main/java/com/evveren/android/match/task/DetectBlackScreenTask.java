/*
 * Runnable that writes a debug log line and then calls onDetectBlackScreen on the
 * DiscoverViewCallback held by the base class, with no state of its own.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetectBlackScreenTask extends BaseMatchTask {
    private static final Logger LOG = LoggerFactory.getLogger(DetectBlackScreenTask.class);

    public DetectBlackScreenTask(DiscoverViewCallback owner) {
        super(owner);
    }

    @Override
    public void run() {
        LOG.debug("DetectBlackScreenRunnable");
        owner.onDetectBlackScreen();
    }
}
