package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.checkViewStateAgain when it is posted.
 */
public class HideLoadingTask implements Runnable {
    private MessageView controller;

    public HideLoadingTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.checkViewStateAgain();
    }
}
