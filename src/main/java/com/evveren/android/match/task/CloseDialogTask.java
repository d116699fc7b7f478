package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.onGiftStop when it is posted.
 */
public class CloseDialogTask implements Runnable {
    private MessageView controller;

    public CloseDialogTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.onGiftStop();
    }
}
