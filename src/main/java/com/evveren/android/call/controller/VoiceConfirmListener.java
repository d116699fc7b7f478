/*
 * Confirm callback used by the voice intro dialog: cancel does nothing, and confirm hides the chat
 * on the host view and always returns true. The presenter argument is not stored.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class VoiceConfirmListener implements NewStyleBaseConfirmDialog.ConfirmCallback {

    private ChatHostView roomContext;

    public VoiceConfirmListener(ChatPresenter presenter, ChatHostView roomContext) {
        this.roomContext = roomContext;
    }

    @Override
    public void onCancel() {
        // no-op
    }

    @Override
    public boolean canConfirm() {
        roomContext.onHideChat();
        return true;
    }
}
