/*
 * Message event that parses its message's parameter into a typed object at construction and makes
 * it available through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.MatchPlusCompleteMessageParameter;
import com.evveren.android.util.JsonUtil;

public class MatchPlusCompleteMessageEvent extends ConversationMessageEvent {

    private MatchPlusCompleteMessageParameter matchPlusCompleteParameter;


    public MatchPlusCompleteMessageParameter getMatchPlusCompleteParameter() {
        return matchPlusCompleteParameter;
    }


    public MatchPlusCompleteMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; passing a null param throws
        // NullPointerException here.
        matchPlusCompleteParameter = JsonUtil.convert(param.getParameter(), MatchPlusCompleteMessageParameter.class);
    }

}
