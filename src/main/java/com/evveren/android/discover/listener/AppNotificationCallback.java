package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.AppNotificationDialog;

/**
 * Only link selection is forwarded. Confirm does nothing.
 */
public class AppNotificationCallback implements AppNotificationDialog.NoticeActionListener {
    private MessageView messageView;

    public AppNotificationCallback(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onLinkSelected(String link) {
        messageView.onNotificationLink(link);
    }

    @Override
    public void onConfirm() {

    }
}
