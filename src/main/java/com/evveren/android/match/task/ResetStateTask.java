package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.reloadView when it is posted.
 */
public class ResetStateTask implements Runnable {
    private MessageView controller;

    public ResetStateTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.reloadView();
    }
}
