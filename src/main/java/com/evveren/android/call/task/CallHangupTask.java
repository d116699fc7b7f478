package com.evveren.android.call.task;

import com.evveren.android.chat.CallView;

public class CallHangupTask implements Runnable {
    /**
     * Defaults to false, so unless it is set before run, the task disables the view instead of
     * quitting.
     */
    boolean hangupRequested = false;
    private CallView callManager;

    public CallHangupTask(CallView callManager) {
        this.callManager = callManager;
    }

    public void setHangupRequested(boolean hangupRequested) {
        this.hangupRequested = hangupRequested;
    }

    @Override
    public void run() {
        if (hangupRequested) {
            callManager.onQuit();
        } else {
            callManager.onEnabledChanged(false);
        }
    }
}
