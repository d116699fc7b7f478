package com.evveren.android.mvp.chat.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.mvp.chat.dialog.RequestVideoCallDialog;

/**
 * Passes the conversation chosen in the video call dialog straight to the ChatPresenter. No other state
 * is kept.
 */
public class VideoCallRequestListener implements RequestVideoCallDialog.VideoCallRequestListener {

    private ChatPresenter presenter;

    public VideoCallRequestListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onConfirm(CombinedConversationWrapper item) {
        presenter.onConversationDelete(item);

    }
}
