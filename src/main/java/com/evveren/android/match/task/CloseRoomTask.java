package com.evveren.android.match.task;

import com.evveren.android.discover.presenter.MessageView;

/**
 * Runnable wrapper that calls controller.onMatchSkip when it is posted.
 */
public class CloseRoomTask implements Runnable {
    private MessageView controller;

    public CloseRoomTask(MessageView owner) {
        controller = owner;
    }

    @Override
    public void run() {
        controller.onMatchSkip();
    }
}
