/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.HasFaceAvatarMessageParameter;
import com.evveren.android.util.JsonUtil;

public class HasFaceAvatarMessageEvent extends ConversationMessageEvent {

    private HasFaceAvatarMessageParameter hasFaceAvatarParameter;


    public HasFaceAvatarMessageParameter getHasFaceAvatarParameter() {
        return hasFaceAvatarParameter;
    }


    public HasFaceAvatarMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super so the message is already stored; a null param throws
        // NullPointerException here.
        hasFaceAvatarParameter = JsonUtil.convert(param.getParameter(), HasFaceAvatarMessageParameter.class);
    }

}
