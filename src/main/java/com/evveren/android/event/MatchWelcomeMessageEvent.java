/*
 * Message event that stores its message and converts the parameter through JsonUtil into a local
 * that is not retained.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.MatchWelcomeMessageParameter;
import com.evveren.android.util.JsonUtil;

public class MatchWelcomeMessageEvent extends ConversationMessageEvent {

    public MatchWelcomeMessageEvent(OldConversationMessage param) {
        super(param);

        // A null param throws NullPointerException here.
        MatchWelcomeMessageParameter parameter = JsonUtil.convert(
                param.getParameter(), MatchWelcomeMessageParameter.class);
    }

}
