package com.evveren.android.event;

/**
 * Posted when conversations changed, so unread counts can be refreshed.
 */
public class ConversationUpdateEvent {
}
