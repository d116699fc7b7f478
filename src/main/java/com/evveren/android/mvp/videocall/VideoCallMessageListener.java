/*
 * Receives conversation message events for the video call screen and forwards three of them,
 * voice, gift and updated messages, to VideoCallPresenter.sendMessage. All other callbacks do
 * nothing. Forwarded calls pass the conversation saved by setConversation, not the one handed to
 * the callback, so setConversation must run before events arrive or the presenter gets null.
 */
package com.evveren.android.mvp.videocall;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.im.ConversationMessageListener;

public class VideoCallMessageListener implements ConversationMessageListener {

    private VideoCallPresenter presenter;

    /**
     * Set by setConversation and used for all forwarded sends; it stays null until then.
     */
    private CombinedConversationWrapper conversation;

    public VideoCallMessageListener(VideoCallPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the conversation argument is kept, replacing any earlier one.
     */
    public void setConversation(CombinedConversationWrapper conversation, String oldTamUin, String oldTamSig) {
        this.conversation = conversation;
    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper conversation) {
        
    }

    @Override
    public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // Sends the stored conversation, so it goes to the presenter even when the callback's own
        // conversation argument differs.
        presenter.sendMessage(message, this.conversation);
    }


    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // Gift events take the same path as voice events, with the same stored conversation.
        presenter.sendMessage(message, this.conversation);

    }

    @Override
    public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // Updated messages are forwarded too, so each update to a message triggers another
        // sendMessage call.
        presenter.sendMessage(message, this.conversation);
    }
}
