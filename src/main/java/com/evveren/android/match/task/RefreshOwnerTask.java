/*
 * Runnable that holds its own DiscoverViewCallback reference, without BaseMatchTask, and calls
 * onPause on it each time it runs.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

public class RefreshOwnerTask implements Runnable {
    private DiscoverViewCallback owner;

    public RefreshOwnerTask(DiscoverViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onPause();
    }
}
