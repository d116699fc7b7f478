/*
 * Message event adding nothing to its base, constructible with or without a message.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class GenericConversationEvent extends ConversationMessageEvent {

    public GenericConversationEvent() {
        super();
    }

    public GenericConversationEvent(OldConversationMessage param) {
        super(param);
    }

}
