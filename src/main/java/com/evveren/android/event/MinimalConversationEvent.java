package com.evveren.android.event;

/**
 * 没有过多数据携带或者业务处理
 */
public class MinimalConversationEvent extends ConversationMessageEvent {

}
