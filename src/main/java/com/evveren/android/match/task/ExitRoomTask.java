/*
 * Holds the MessageView given at construction and touches it only when run, so building the task
 * triggers nothing by itself.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper; its run calls controller.exitMatchWithSkip.
 */
public class ExitRoomTask implements Runnable {
    private MessageView controller;

    public ExitRoomTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.exitMatchWithSkip();
    }
}
