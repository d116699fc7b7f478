/*
 * Runnable that only calls onExpand on the ChatPresenter passed to its constructor, each time it
 * runs.
 */
package com.evveren.android.call.task;

import com.evveren.android.chat.ChatPresenter;

public class CallRefreshTask implements Runnable {

    private ChatPresenter callManager;

    public CallRefreshTask(ChatPresenter callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onExpand();
    }
}
