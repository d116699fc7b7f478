/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.DeleteMatchMessageParameter;
import com.evveren.android.util.JsonUtil;

public class DeleteMatchMessageEvent extends ConversationMessageEvent {

    private DeleteMatchMessageParameter deleteMatchParameter;


    public DeleteMatchMessageParameter getDeleteMatchParameter() {
        return deleteMatchParameter;
    }


    public DeleteMatchMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; a null param throws NullPointerException here.
        deleteMatchParameter = JsonUtil.convert(param.getParameter(), DeleteMatchMessageParameter.class);
    }

}
