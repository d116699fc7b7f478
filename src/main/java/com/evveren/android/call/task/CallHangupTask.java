/*
 * Runnable whose action on the ChatPresenter depends on a flag set beforehand: it calls onQuit
 * when hangupRequested is true and onEnabledChanged(false) otherwise.
 */
package com.evveren.android.call.task;

import com.evveren.android.chat.ChatPresenter;

public class CallHangupTask implements Runnable {
    /**
     * Starts false, so running the task without first calling setHangupRequested takes the
     * onEnabledChanged branch.
     */
    boolean hangupRequested = false;
    private ChatPresenter callManager;

    public CallHangupTask(ChatPresenter callManager) {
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
