/*
 * Connects the unmatch dialog to the chat screen. A confirmed unmatch passes the updated
 * conversation wrapper to the presenter. Dismissal is allowed only while the view reports the
 * conversation as empty.
 */
package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.dialog.ChatUnmatchDialog;
import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.ChatMessageView;

public class UnmatchDialogListener implements ChatUnmatchDialog.UnmatchActionListener {
    private ChatMessageView view;
    private ChatMessagePresenter presenter;

    public UnmatchDialogListener(ChatMessageView view, ChatMessagePresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(CombinedConversationWrapper wrapper) {
        this.presenter.onConversationUpdated(wrapper);
    }

    /**
     * Returns the view's emptiness check directly; for a non-empty conversation the result is
     * false, telling the dialog it may not dismiss.
     */
    @Override
    public boolean canDismiss() {
        return view.isConversationEmpty();
    }
}
