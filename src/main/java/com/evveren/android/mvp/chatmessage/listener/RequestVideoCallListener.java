package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.mvp.chatmessage.dialog.RequestVideoCallDialog;

public class RequestVideoCallListener implements RequestVideoCallDialog.ConfirmListener {

    private ChatMessageView presenter;

    public RequestVideoCallListener(ChatMessageView presenter) {
        this.presenter = presenter;
    }

    /**
     * Confirming the video call request only shows the empty view.
     */
    @Override
    public void onConfirmSelected() {
        presenter.showEmptyView();
    }
}
