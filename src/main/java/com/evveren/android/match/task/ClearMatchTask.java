package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.onMatchEnded when it is posted.
 */
public class ClearMatchTask implements Runnable {
    private MessageView controller;

    public ClearMatchTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.onMatchEnded();
    }
}
