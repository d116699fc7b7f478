/*
 * Message event adding nothing to its base, constructible with or without a message.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class SimpleConversationEvent extends ConversationMessageEvent {


    public SimpleConversationEvent() {
        super();
    }

    public SimpleConversationEvent(OldConversationMessage message) {
        super(message);
    }

}
