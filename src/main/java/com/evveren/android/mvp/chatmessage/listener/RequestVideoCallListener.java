/*
 * Answers the video-call request dialog's confirm by having the presenter, fixed at construction,
 * show its empty view.
 */
package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.dialog.RequestVideoCallDialog;

public class RequestVideoCallListener implements RequestVideoCallDialog.ConfirmListener {

    private ChatMessagePresenter presenter;

    public RequestVideoCallListener(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirmSelected() {
        presenter.showEmptyView();
    }
}
