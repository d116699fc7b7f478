/*
 * Message event that requires a message at construction and adds no behaviour of its own.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class GenericMessageEvent extends ConversationMessageEvent {

    public GenericMessageEvent(OldConversationMessage param) {
        super(param);
    }

}
