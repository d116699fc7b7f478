/*
 * Answers the server-busy dialog's callbacks: onContinue does nothing, and canContinue reports
 * whether the host view is active. The presenter passed to the constructor is not kept.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.mvp.discover.dialog.ServerBusyDialog;

public class BusyDialogListener implements ServerBusyDialog.ContinueListener {

    private ChatHostView roomContext;

    public BusyDialogListener(ChatHostView roomContext, ChatPresenter presenter) {
        this.roomContext = roomContext;
    }

    @Override
    public void onContinue() {
        // no-op
    }

    @Override
    public boolean canContinue() {
        return roomContext.isActive();
    }

}
