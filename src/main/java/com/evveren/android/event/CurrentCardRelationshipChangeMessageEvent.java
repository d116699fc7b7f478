/*
 * Message event whose constructor stores the message and converts its parameter through JsonUtil
 * into a local typed object that the event does not keep.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.CurrentCardRelationshipChangeMessageParameter;
import com.evveren.android.util.JsonUtil;

public class CurrentCardRelationshipChangeMessageEvent extends ConversationMessageEvent {

    public CurrentCardRelationshipChangeMessageEvent(OldConversationMessage param) {
        super(param);

        // Dereferences param, so a null message throws NullPointerException here.
        CurrentCardRelationshipChangeMessageParameter parameter = JsonUtil.convert(
                param.getParameter(), CurrentCardRelationshipChangeMessageParameter.class);
    }

}
