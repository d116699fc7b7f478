/*
 * Runnable that only calls onRecordStart on the ChatPresenter passed to its constructor, each time
 * it runs.
 */
package com.evveren.android.call.task;

import com.evveren.android.chat.ChatPresenter;

public class CallLeaveTask implements Runnable {
    private ChatPresenter callManager;


    public CallLeaveTask(ChatPresenter callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onRecordStart();
    }
}
