/*
 * Cancels a pending video call through the presenter when a voice, gift or update message event
 * arrives, and ignores every other message event. The conversation, name and avatar used for
 * cancelling come from setConversation, not from the callback's conv argument. setConversation
 * therefore has to run before messages arrive, or the cancel receives nulls.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.im.ConversationMessageListener;

public class ConversationCallListener implements ConversationMessageListener {
    private MessageView presenter;
    /**
     * These three fields stay null until setConversation runs, and the cancelling callbacks pass
     * them exactly as stored.
     */
    private CombinedConversationWrapper conversation;
    private String name;
    private String avatar;

    public ConversationCallListener(MessageView presenter) {
        this.presenter = presenter;
    }

    public void setConversation(CombinedConversationWrapper conversation, String name, String avatar) {
        this.conversation = conversation;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper conv) {
        // Both message and conv are ignored; only the stored values reach cancelVideoCall.
        presenter.cancelVideoCall(conversation, name, avatar);
    }

    @Override
    public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper conv) {
        // Performs the same cancel as onMessageVoice, with the same stored values.
        presenter.cancelVideoCall(conversation, name, avatar);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper conv) {
        // An updated message also cancels, using the stored conversation, name and avatar.
        presenter.cancelVideoCall(conversation, name, avatar);
    }

    /**
     * Sending, sticker, image, link, typing, recall, failure, delete, read, received and sent
     * events all leave the pending call untouched.
     */
    @Override
    public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper conv) {

    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper conv) {

    }
}
