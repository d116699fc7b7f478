/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.RecoverMatchMessageParameter;
import com.evveren.android.util.JsonUtil;

public class RecoverMatchMessageEvent extends ConversationMessageEvent {

    private RecoverMatchMessageParameter recoverMatchParameter;


    public RecoverMatchMessageParameter getRecoverMatchParameter() {
        return recoverMatchParameter;
    }


    public RecoverMatchMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; a null param throws NullPointerException here.
        recoverMatchParameter = JsonUtil.convert(param.getParameter(), RecoverMatchMessageParameter.class);
    }

}
