/*
 * Conversation event that wraps a message as is, with nothing parsed from its parameter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class PcGirlMessage extends ConversationMessageEvent {
    public PcGirlMessage() {
    }

    public PcGirlMessage(OldConversationMessage message) {
        super(message);
    }
}
