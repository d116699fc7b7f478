package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.onMatchCheck when it is posted.
 */
public class RefreshMatchTask implements Runnable {
    private MessageView controller;

    public RefreshMatchTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.onMatchCheck();
    }
}
