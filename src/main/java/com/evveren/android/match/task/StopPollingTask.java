package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.stopMatching when it is posted.
 */
public class StopPollingTask implements Runnable {
    private MessageView controller;

    public StopPollingTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.stopMatching();
    }
}
