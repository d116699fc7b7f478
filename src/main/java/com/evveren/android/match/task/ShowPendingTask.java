package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.showSkipTip when it is posted.
 */
public class ShowPendingTask implements Runnable {
    private MessageView controller;

    public ShowPendingTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.showSkipTip();
    }
}
