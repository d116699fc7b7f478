package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.StageOneView;

/**
 * All clicks go to messageView except filter, which goes to chatView, so both views must be
 * supplied.
 */
public class StageOneCallback implements StageOneView.ClickListener {
    private MessageView messageView;
    private ChatFragmentView chatView;

    public StageOneCallback(MessageView messageView, ChatFragmentView chatView) {
        this.messageView = messageView;
        this.chatView = chatView;
    }

    @Override
    public void onMatch() {
        messageView.startDiscoverMatch();
    }

    @Override
    public void onNotification() {
        messageView.openNotification();
    }

    @Override
    public void onChat() {
        messageView.onOpenChat();
    }

    @Override
    public void onFilter() {
        // true is always passed here, so this callback can only ask the filter to show.
        chatView.showMatchProcess(true);
    }

    @Override
    public void onMe() {
        messageView.onOpenMeTab();
    }
}
