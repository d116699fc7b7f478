package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.onNetworkRecovered when it is posted.
 */
public class RetryConnectTask implements Runnable {
    private MessageView controller;

    public RetryConnectTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.onNetworkRecovered();
    }
}
