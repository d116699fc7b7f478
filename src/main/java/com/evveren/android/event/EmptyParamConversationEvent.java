/*
 * Message event subtype whose constructor accepts a conversation message argument.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class EmptyParamConversationEvent extends ConversationMessageEvent {

    public EmptyParamConversationEvent(OldConversationMessage param) {
    }

}
