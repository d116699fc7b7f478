/*
 * Conversation event whose message parameter is parsed from JSON into a coins-change parameter
 * while the event is built; the getter returns that parsed object.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.PcGirlCoinsChangeMessageParameter;
import com.evveren.android.util.JsonUtil;

public class PcGirlCoinsChangeMessage extends ConversationMessageEvent {
    private PcGirlCoinsChangeMessageParameter coinsChangeParameter;

    public PcGirlCoinsChangeMessage(OldConversationMessage message) {
        super(message);
        coinsChangeParameter = JsonUtil.fromJson(message.getParameter(),
                PcGirlCoinsChangeMessageParameter.class);
    }

    public PcGirlCoinsChangeMessageParameter getCoinsChangeParameter() {
        return coinsChangeParameter;
    }
}
