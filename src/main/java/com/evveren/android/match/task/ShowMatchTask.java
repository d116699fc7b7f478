package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

/**
 * Runnable that calls owner.showMatchUserCard each time it is run.
 */
public class ShowMatchTask extends BaseMatchTask {
    public ShowMatchTask(DiscoverViewCallback owner) {
        super(owner);
    }

    @Override
    public void run() {
        owner.showMatchUserCard();
    }
}
