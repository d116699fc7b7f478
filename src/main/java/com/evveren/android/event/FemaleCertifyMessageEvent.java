/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.FemaleCertifyParameter;
import com.evveren.android.util.JsonUtil;

public class FemaleCertifyMessageEvent extends ConversationMessageEvent {

    private FemaleCertifyParameter femaleCertifyParameter;


    public FemaleCertifyParameter getFemaleCertifyParameter() {
        return femaleCertifyParameter;
    }


    /**
     * With this constructor both the message and the parsed parameter stay null.
     */
    public FemaleCertifyMessageEvent() {
    }

    public FemaleCertifyMessageEvent(OldConversationMessage param) {
        super(param);
        // A null param throws NullPointerException here, after super has stored it.
        femaleCertifyParameter = JsonUtil.convert(param.getParameter(), FemaleCertifyParameter.class);
    }
}
