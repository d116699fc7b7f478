/*
 * Refreshes the answer screen's conversation details when certain IM message events arrive. The
 * conversation, peerId and peerName live in fields set by setConversationInfo. Each forwarding
 * callback passes those stored values to the presenter's showConversationInfo, and takes nothing
 * from the event itself. Only gift, update and voice events forward; every other callback is
 * empty, and no message content is read.
 */
package com.evveren.android.mvp.videoanswer;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;

public class ConversationUpdateListener implements com.evveren.android.im.ConversationMessageListener {
    /**
     * Set only in the constructor. Every forwarding callback calls it directly on the caller's
     * thread, with no thread switch.
     */
    private VideoAnswerPresenter presenter;
    private CombinedConversationWrapper conversation;
    private String peerId;
    private String peerName;

    public ConversationUpdateListener(VideoAnswerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Call this before messages can arrive. Until it is called, the presenter is handed null for the
     * conversation, peerId and peerName.
     */
    public void setConversationInfo(CombinedConversationWrapper conversation, String peerId, String peerName) {
        this.conversation = conversation;
        this.peerId = peerId;
        this.peerName = peerName;
    }

    @Override
    public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // The event's message and conversation arguments are both ignored, so the stored
        // conversation is shown even if the event carries a different one.
        presenter.showConversationInfo(this.conversation, this.peerId, this.peerName);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper conversation) {
        presenter.showConversationInfo(this.conversation, this.peerId, this.peerName);
    }

    @Override
    public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper conversation) {
        presenter.showConversationInfo(this.conversation, this.peerId, this.peerName);
    }

    /**
     * This and every callback below do nothing, so image, sending, deleted, sticker, recalled,
     * received, typing, sent, link, failed and read events leave the screen unchanged.
     */
    @Override
    public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper conversation) {

    }
}
