package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.checkViewState when it is posted.
 */
public class CheckNetworkTask implements Runnable {
    private MessageView controller;

    public CheckNetworkTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.checkViewState();
    }
}
