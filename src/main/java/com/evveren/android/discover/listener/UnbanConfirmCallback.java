package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.UnbanConfirmView;

/**
 * Forwards the unban confirmation to the message view.
 */
public class UnbanConfirmCallback implements UnbanConfirmView.ConfirmListener {
    private MessageView messageView;

    public UnbanConfirmCallback(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onConfirm() {
        messageView.payToUnban();
    }
}
