package com.evveren.android.mvp.videoanswer;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;

/**
 * Voice, gift and update messages each hand the conversation stored by setConversationInfo to the
 * answer screen's presenter; every other message kind is ignored.
 */
public class ConversationMessageListener implements com.evveren.android.im.ConversationMessageListener {

    private VideoAnswerPresenter presenter;
    private CombinedConversationWrapper wrapper;
    private String peerId;
    private String peerName;

    public ConversationMessageListener(VideoAnswerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Call this before messages arrive; until then the forwarded wrapper, peer id and peer name
     * are null.
     */
    public void setConversationInfo(CombinedConversationWrapper wrapper, String peerId, String peerName) {
        this.wrapper = wrapper;
        this.peerId = peerId;
        this.peerName = peerName;
    }

    @Override
    public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // Uses the stored conversation, not the wrapper passed in.
        presenter.showConversationInfo(this.wrapper, this.peerId, this.peerName);
    }

    @Override
    public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.showConversationInfo(this.wrapper, this.peerId, this.peerName);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.showConversationInfo(this.wrapper, this.peerId, this.peerName);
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
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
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
    public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }

    @Override
    public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // no-op
    }
}
