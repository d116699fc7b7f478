/*
 * Contract for a conversation that exposes its latest message, its related user and its unread
 * count.
 */
package com.evveren.android.data;

public interface BaseConversation {

    OldConversationMessage getLatestMessage();

    OldRelationUser getRelationUser();

    int getUnreadCount();

}
