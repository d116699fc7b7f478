/*
 * Message event adding no behaviour; the no-argument constructor leaves its message null.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;

public class EmptyMessageEvent extends ConversationMessageEvent {

    public EmptyMessageEvent() {
        super();
    }

    public EmptyMessageEvent(OldConversationMessage param) {
        super(param);
    }

}
