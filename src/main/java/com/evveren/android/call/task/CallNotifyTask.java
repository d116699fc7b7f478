package com.evveren.android.call.task;

import com.evveren.android.chat.CallView;

/**
 * Deferred work that calls onRecordStop on the held call view.
 */
public class CallNotifyTask implements Runnable {
    private CallView callManager;

    public CallNotifyTask(CallView callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onRecordStop();
    }
}
