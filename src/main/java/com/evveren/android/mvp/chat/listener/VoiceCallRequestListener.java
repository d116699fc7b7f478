package com.evveren.android.mvp.chat.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.mvp.chat.dialog.RequestVoiceCallDialog;

/**
 * Passes the conversation chosen in the voice call dialog straight to the ChatPresenter. No other state
 * is kept.
 */
public class VoiceCallRequestListener implements RequestVoiceCallDialog.VoiceCallRequestListener {

    private ChatPresenter presenter;

    public VoiceCallRequestListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onConfirm(CombinedConversationWrapper item) {
        presenter.onConversationReport(item);

    }
}
