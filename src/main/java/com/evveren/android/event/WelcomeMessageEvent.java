/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.WelcomeMessageParameter;
import com.evveren.android.util.JsonUtil;

public class WelcomeMessageEvent extends ConversationMessageEvent {

    private WelcomeMessageParameter welcomeParameter;


    public WelcomeMessageParameter getWelcomeParameter() {
        return welcomeParameter;
    }


    public WelcomeMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; a null param throws NullPointerException here.
        welcomeParameter = JsonUtil.convert(param.getParameter(), WelcomeMessageParameter.class);
    }

}
