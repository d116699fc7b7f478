/*
 * Confirm callback for the exit dialog. Confirming tells the presenter to hide the empty view and
 * always returns true so the dialog proceeds, and cancelling has no effect. The view argument is
 * accepted but not stored.
 */
package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class ChatExitListener implements NewStyleBaseConfirmDialog.ConfirmCallback {

    private ChatMessagePresenter presenter;

    public ChatExitListener(ChatMessagePresenter presenter, ChatMessageView view) {
        this.presenter = presenter;
    }

    @Override
    public boolean canConfirm() {
        presenter.hideEmptyView();
        return true;
    }

    @Override
    public void onCancel() {

    }
}
