package com.evveren.android.mvp.chat.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;

/**
 * Maps each report action to a fixed reason string passed to the ChatPresenter. The strings must match
 * what the ChatPresenter expects.
 */
public class ChatReportListener implements ChatReportDialog.ReportActionListener {

    private ChatPresenter presenter;

    public ChatReportListener(ChatPresenter presenter) {
        this.presenter = presenter;

    }


    @Override
    public void onAboveClick(CombinedConversationWrapper item) {
        presenter.onConversationUpdated(item, "inappropriate");


    }

    @Override
    public void onBelowClick(CombinedConversationWrapper item) {
        presenter.onConversationUpdated(item, "spam");

    }
}
