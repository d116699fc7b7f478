/*
 * Mutable holder for one conversation message, set after construction and shown in toString. It
 * sits outside the event class hierarchy.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class ConversationMessageWrapper {

    private OldConversationMessage message;

    public void setMessage(OldConversationMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConversationMessageEvent{" +
                "message=" + message +
                '}';
    }
}
