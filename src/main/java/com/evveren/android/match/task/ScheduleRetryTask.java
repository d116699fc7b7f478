package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.retryEndOfMatch when it is posted.
 */
public class ScheduleRetryTask implements Runnable {
    private MessageView controller;

    public ScheduleRetryTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.retryEndOfMatch();
    }
}
