package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.checkStartedState when it is posted.
 */
public class SwitchStateTask implements Runnable {
    private MessageView controller;

    public SwitchStateTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.checkStartedState();
    }
}
