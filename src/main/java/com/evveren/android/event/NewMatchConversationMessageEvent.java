/*
 * Message event that parses its message's parameter into a typed object at construction and makes
 * it available through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.NewMatchConversationMessageParameter;
import com.evveren.android.util.JsonUtil;

public class NewMatchConversationMessageEvent extends ConversationMessageEvent {

    private NewMatchConversationMessageParameter newMatchParameter;


    public NewMatchConversationMessageParameter getNewMatchParameter() {
        return newMatchParameter;
    }


    public NewMatchConversationMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; passing a null param throws
        // NullPointerException here.
        newMatchParameter = JsonUtil.convert(param.getParameter(), NewMatchConversationMessageParameter.class);
    }

}
