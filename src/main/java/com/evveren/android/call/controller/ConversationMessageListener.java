/*
 * Relays a few conversation-message events to the chat presenter as onConversationOpened calls.
 * setConversation stores the wrapper, voice type and session id that each forwarding callback
 * passes on, so until it is called the presenter receives null values. Only the voice, gift and
 * updated callbacks forward anything; the rest do nothing. The message and wrapper arguments of
 * every callback are ignored in favour of the stored fields.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;

public class ConversationMessageListener implements com.evveren.android.im.ConversationMessageListener {

    private ChatPresenter presenter;
    /**
     * Stored conversation; it has the same name as each callback's wrapper parameter, which is why
     * the forwarding calls must use this.wrapper to reach it.
     */
    private CombinedConversationWrapper wrapper;
    private String voiceType;
    private String sessionId;

    public ConversationMessageListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces all three stored values together; a later call overwrites the previous conversation
     * for every event that follows.
     */
    public void setConversation(CombinedConversationWrapper wrapper, String voiceType, String sessionId) {
        this.wrapper = wrapper;
        this.voiceType = voiceType;
        this.sessionId = sessionId;
    }

    @Override
    public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // Passes the stored values, not the callback's own message or wrapper argument.
        presenter.onConversationOpened(this.wrapper, this.voiceType, this.sessionId);
    }

    @Override
    public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.onConversationOpened(this.wrapper, this.voiceType, this.sessionId);
    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // Same forwarding as the voice and gift callbacks, so an updated message also triggers
        // onConversationOpened with the stored conversation.
        presenter.onConversationOpened(this.wrapper, this.voiceType, this.sessionId);
    }

    @Override
    public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

}
