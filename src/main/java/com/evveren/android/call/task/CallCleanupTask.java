/*
 * Runnable that calls onRetry and then onRefresh on the given ChatPresenter, in that order, each
 * time it runs.
 */
package com.evveren.android.call.task;

import com.evveren.android.chat.ChatPresenter;

public class CallCleanupTask implements Runnable {
    private ChatPresenter callManager;

    public CallCleanupTask(ChatPresenter callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        callManager.onRetry();
        callManager.onRefresh();
    }
}
