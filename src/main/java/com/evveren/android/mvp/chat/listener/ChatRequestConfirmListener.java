/*
 * Confirmation callback that the factory attaches to the request dialog. canConfirm always returns
 * true, so it never blocks confirming, and onCancel takes no action.
 */
package com.evveren.android.mvp.chat.listener;

import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.mvp.chat.ChatView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class ChatRequestConfirmListener implements NewStyleBaseConfirmDialog.ConfirmCallback {

    public ChatRequestConfirmListener(ChatPresenter presenter, ChatView view) {

    }

    @Override
    public boolean canConfirm() {
        return true;
    }

    @Override
    public void onCancel() {

    }
}
