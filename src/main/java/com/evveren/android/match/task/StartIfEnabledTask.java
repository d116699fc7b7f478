package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

public class StartIfEnabledTask implements Runnable {
    private MessageView controller;

    public StartIfEnabledTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        // The condition is read when the task runs, not when it is built.
        if (controller.shouldShowLocationTip()) {
            controller.checkLocationPermission();
        }
    }
}
