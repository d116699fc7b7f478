/*
 * Base event that wraps one conversation message. Subclasses pass the message up, and many parse
 * its parameter into a typed field. The message stays null when the no-argument constructor is
 * used, until setMessage assigns one.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

/**
 * 消息类事件定义
 */
public class ConversationMessageEvent {

    private OldConversationMessage message;

    public ConversationMessageEvent(OldConversationMessage message) {
        this.message = message;
    }

    public ConversationMessageEvent() {

    }


    /**
     * Replaces the wrapped message, so this event is mutable after construction.
     */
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
