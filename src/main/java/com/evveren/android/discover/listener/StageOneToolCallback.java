package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.StageOneToolView;

/**
 * Forwards each tool click to its own MessageView handler.
 */
public class StageOneToolCallback implements StageOneToolView.StageOneToolListener {
    private MessageView messageView;

    public StageOneToolCallback(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onGenderClick() {
        messageView.showGenderOptions();
    }

    @Override
    public void onStoreClick() {
        messageView.onOpenStore();
    }

    @Override
    public void onIdolClick() {
        messageView.openFamousMatch();
    }
}
