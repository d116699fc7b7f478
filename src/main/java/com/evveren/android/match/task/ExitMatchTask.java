package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.onExitClick when it is posted.
 */
public class ExitMatchTask implements Runnable {
    private MessageView controller;

    public ExitMatchTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.onExitClick();
    }
}
