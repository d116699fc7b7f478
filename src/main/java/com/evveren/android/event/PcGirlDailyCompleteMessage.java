/*
 * Conversation event built from a message; the constructor also parses the message parameter as a
 * daily-complete parameter held in a local variable.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.PcGirlDailyCompleteMessageParameter;
import com.evveren.android.util.JsonUtil;

public class PcGirlDailyCompleteMessage extends ConversationMessageEvent {
    public PcGirlDailyCompleteMessage(OldConversationMessage message) {
        super(message);
        PcGirlDailyCompleteMessageParameter dailyCompleteParameter = JsonUtil.fromJson(message.getParameter(),
                PcGirlDailyCompleteMessageParameter.class);
    }
}
