/*
 * A Runnable that does nothing when run and keeps no state from its owner.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

public class PlaceholderTask implements Runnable {
    public PlaceholderTask(MessageView owner) {
    }

    @Override
    public void run() {
        // no-op
    }
}
