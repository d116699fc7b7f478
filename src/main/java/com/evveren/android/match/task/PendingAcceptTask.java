/*
 * Runnable that reads its timedOut flag when it runs: when the flag is set it calls
 * onPurchaseCheck, otherwise setMuted(false). The flag starts false and changes only through
 * setTimedOut.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

public class PendingAcceptTask extends BaseMatchTask {
    boolean timedOut = false;

    public PendingAcceptTask(DiscoverViewCallback owner) {
        super(owner);
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    @Override
    public void run() {
        if (timedOut) {
            owner.onPurchaseCheck();
        }
        else {
            owner.setMuted(false);
        }
    }
}
