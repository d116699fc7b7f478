package com.evveren.android.call.task;

import com.evveren.android.chat.CallView;

/**
 * Deferred work that calls onCallClosed on the held call view.
 */
public class CallStartTask implements Runnable {
    private CallView callManager;

    public CallStartTask(CallView callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onCallClosed();
    }
}
