/*
 * Stateless class whose only member is an empty constructor.
 */
package com.evveren.android.event;

public class ConversationHolder {

    public ConversationHolder() {

    }

}
