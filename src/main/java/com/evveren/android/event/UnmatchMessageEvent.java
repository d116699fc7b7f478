/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.UnmatchMessageParameter;
import com.evveren.android.util.JsonUtil;

public class UnmatchMessageEvent extends ConversationMessageEvent {

    private UnmatchMessageParameter unmatchParameter;


    public UnmatchMessageParameter getUnmatchParameter() {
        return unmatchParameter;
    }


    public UnmatchMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; a null param throws NullPointerException here.
        unmatchParameter = JsonUtil.convert(param.getParameter(), UnmatchMessageParameter.class);
    }

}
