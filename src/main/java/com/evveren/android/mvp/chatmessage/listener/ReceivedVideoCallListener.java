package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.mvp.chatmessage.view.ReceivedVideoCallView;
import com.evveren.android.util.ClickUtils;

public class ReceivedVideoCallListener implements ReceivedVideoCallView.AcceptListener {

    private ChatMessageView presenter;

    public ReceivedVideoCallListener(ChatMessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept() {
        // Taps that ClickUtils counts as too fast are dropped, so the loading view is not shown
        // again for a repeated tap.
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.showLoadingView();
    }
}
