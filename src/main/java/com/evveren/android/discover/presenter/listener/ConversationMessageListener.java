package com.evveren.android.discover.presenter.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.discover.presenter.MessageView;

/**
 * Watches the conversation of an incoming call on the match screen. A voice, gift or update
 * message from the caller ends the pending call, reported as missed with the stored channel and
 * token; every other message kind is ignored.
 */
public class ConversationMessageListener implements com.evveren.android.im.ConversationMessageListener {

    private MessageView presenter;
    private CombinedConversationWrapper wrapper;
    private String channelName;
    private String token;

    public ConversationMessageListener(MessageView presenter) {
        this.presenter = presenter;
    }

    public void setConversation(CombinedConversationWrapper wrapper, String channelName, String token) {
        this.wrapper = wrapper;
        this.channelName = channelName;
        this.token = token;
    }

    @Override
    public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.onCallMissed(this.wrapper, this.channelName, this.token);
    }

    @Override
    public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.onCallMissed(this.wrapper, this.channelName, this.token);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.onCallMissed(this.wrapper, this.channelName, this.token);
    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }
}
