/*
 * Conversation event for a state change. The message constructor parses the parameter JSON into
 * stateChangeParameter. The no-argument constructor leaves it null until setStateChangeParameter
 * is called.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.PcGirlStateChangeMessageParameter;
import com.evveren.android.util.JsonUtil;

public class PcGirlStateChangeMessage extends ConversationMessageEvent {
    private PcGirlStateChangeMessageParameter stateChangeParameter;

    public PcGirlStateChangeMessage() {
    }

    public PcGirlStateChangeMessageParameter getStateChangeParameter() {
        return stateChangeParameter;
    }

    public PcGirlStateChangeMessage(OldConversationMessage message) {
        super(message);
        stateChangeParameter = JsonUtil.fromJson(message.getParameter(),
                PcGirlStateChangeMessageParameter.class);
    }

    public void setStateChangeParameter(PcGirlStateChangeMessageParameter stateChangeParameter) {
        this.stateChangeParameter = stateChangeParameter;
    }
}
