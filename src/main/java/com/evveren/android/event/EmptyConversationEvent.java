/*
 * Message event with no additions, always built without a message.
 */
package com.evveren.android.event;

public class EmptyConversationEvent extends ConversationMessageEvent {}
