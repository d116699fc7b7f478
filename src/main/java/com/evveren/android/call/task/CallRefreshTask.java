package com.evveren.android.call.task;

import com.evveren.android.chat.CallView;

/**
 * Deferred work that calls onExpand on the held call view.
 */
public class CallRefreshTask implements Runnable {

    private CallView callManager;

    public CallRefreshTask(CallView callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onExpand();
    }
}
