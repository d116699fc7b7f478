/*
 * Runnable that calls resumeMatch and then onCallEnded on its owner each time it runs, always in
 * that order.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

public class ResumeMatchTask extends BaseMatchTask {
    public ResumeMatchTask(DiscoverViewCallback owner) {
        super(owner);
    }

    @Override
    public void run() {
        owner.resumeMatch();
        owner.onCallEnded();
    }
}
