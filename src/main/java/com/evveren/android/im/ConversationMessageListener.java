/*
 * Callback contract for conversation message events. Each of its fourteen methods stands for one
 * event: receipt, sending, sent, read, deleted, failed, recalled, typing, updated, and the arrival
 * of image, voice, gift, link or sticker content. Every method is passed the affected message
 * together with the combined conversation wrapper it belongs to. The interface has no default
 * methods, so an implementation must supply all fourteen, including those it ignores.
 */
package com.evveren.android.im;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;

public interface ConversationMessageListener {
    void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageSent(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageRead(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageSending(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageImage(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageGift(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageLink(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
    void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper);
}
