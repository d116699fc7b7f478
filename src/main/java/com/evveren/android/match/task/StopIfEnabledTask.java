package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

public class StopIfEnabledTask implements Runnable {
    private MessageView controller;

    public StopIfEnabledTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        // The condition is read when the task runs, not when it is built.
        if (controller.isRoomOpen()) {
            controller.stopMatching();
        }
    }
}
