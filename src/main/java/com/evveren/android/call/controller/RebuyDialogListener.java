/*
 * Connects the rebuy dialog to the chat. A VIP click sends the fixed text discovery_discount to
 * the presenter's onTextChanged, and handleBack returns whether the host view is active.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;

public class RebuyDialogListener implements DiscoverRebuyDialog.RebuyListener {

    private ChatPresenter presenter;
    private ChatHostView roomContext;

    public RebuyDialogListener(ChatHostView roomContext, ChatPresenter presenter) {
        this.presenter = presenter;
        this.roomContext = roomContext;
    }

    @Override
    public void onVipClicked() {
        presenter.onTextChanged("discovery_discount");
    }

    @Override
    public boolean handleBack() {
        return roomContext.isActive();
    }

}
