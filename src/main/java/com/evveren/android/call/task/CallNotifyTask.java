/*
 * Runnable that only calls onRecordStop on the ChatPresenter passed to its constructor, each time
 * it runs.
 */
package com.evveren.android.call.task;

import com.evveren.android.chat.ChatPresenter;

public class CallNotifyTask implements Runnable {
    private ChatPresenter callManager;

    public CallNotifyTask(ChatPresenter callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onRecordStop();
    }
}
