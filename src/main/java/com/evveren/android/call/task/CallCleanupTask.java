package com.evveren.android.call.task;

import com.evveren.android.chat.CallView;

/**
 * Calls onRetry before onRefresh, in that order, on each run.
 */
public class CallCleanupTask implements Runnable {
    private CallView callManager;

    public CallCleanupTask(CallView callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onRetry();
        callManager.onRefresh();
    }
}
