/*
 * Message event adding nothing to its base; it can be built with or without a message.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class DefaultConversationEvent extends ConversationMessageEvent {

    public DefaultConversationEvent() {
        super();
    }

    public DefaultConversationEvent(OldConversationMessage param) {
        super(param);
    }

}
