/*
 * Message event that requires a message at construction and adds no behaviour.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class SimpleMessageEvent extends ConversationMessageEvent {

    public SimpleMessageEvent(OldConversationMessage param) {
        super(param);
    }

}
