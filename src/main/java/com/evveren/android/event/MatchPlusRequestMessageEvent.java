/*
 * Message event that parses its message's parameter into a typed object at construction and makes
 * it available through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.MatchPlusRequestMessageParameter;
import com.evveren.android.util.JsonUtil;

public class MatchPlusRequestMessageEvent extends ConversationMessageEvent {

    private MatchPlusRequestMessageParameter matchPlusRequestParameter;


    public MatchPlusRequestMessageParameter getMatchPlusRequestParameter() {
        return matchPlusRequestParameter;
    }


    public MatchPlusRequestMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; passing a null param throws
        // NullPointerException here.
        matchPlusRequestParameter = JsonUtil.convert(param.getParameter(), MatchPlusRequestMessageParameter.class);
    }

}
