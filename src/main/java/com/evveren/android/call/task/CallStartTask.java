/*
 * Runnable that only calls onCallClosed on the ChatPresenter passed to its constructor, each time
 * it runs.
 */
package com.evveren.android.call.task;

import com.evveren.android.chat.ChatPresenter;

public class CallStartTask implements Runnable {
    private ChatPresenter callManager;

    public CallStartTask(ChatPresenter callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onCallClosed();
    }
}
