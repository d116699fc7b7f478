/*
 * Confirm callback for the clear-chat dialog. Confirming asks the view to sync its unread count
 * and always lets the dialog confirm, while cancelling does nothing. Of the constructor arguments,
 * only the view is kept.
 */
package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class ChatClearListener implements NewStyleBaseConfirmDialog.ConfirmCallback {

    private ChatMessageView view;

    public ChatClearListener(ChatMessagePresenter presenter, ChatMessageView view) {
        this.view = view;
    }

    @Override
    public boolean canConfirm() {
        view.syncUnreadCount();
        return true;
    }

    @Override
    public void onCancel() {

    }
}
