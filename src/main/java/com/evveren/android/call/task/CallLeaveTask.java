package com.evveren.android.call.task;

import com.evveren.android.chat.CallView;

/**
 * Deferred work that calls onRecordStart on the held call view.
 */
public class CallLeaveTask implements Runnable {
    private CallView callManager;


    public CallLeaveTask(CallView callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onRecordStart();
    }
}
