/*
 * Message event that stores the message, then converts its parameter through JsonUtil into a local
 * that is not retained.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.DailyTaskCompleteMessageParameter;
import com.evveren.android.util.JsonUtil;

public class DailyTaskCompleteMessageEvent extends ConversationMessageEvent {

    public DailyTaskCompleteMessageEvent(OldConversationMessage param) {
        super(param);

        // A null param passes super but throws NullPointerException here.
        DailyTaskCompleteMessageParameter parameter = JsonUtil.convert(
                param.getParameter(), DailyTaskCompleteMessageParameter.class);
    }

}
