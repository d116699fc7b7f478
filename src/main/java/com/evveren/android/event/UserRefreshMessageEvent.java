package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

/**
 * Posted for a system message telling the app to refresh the current user; keeps that message.
 */
public class UserRefreshMessageEvent extends ConversationMessageEvent {

    public UserRefreshMessageEvent(OldConversationMessage message) {
        super(message);
    }
}
