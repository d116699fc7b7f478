/*
 * Message event that stores its message, then converts the message's parameter through JsonUtil
 * into a local that the event does not keep.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.MatchPlusConversationMessageParameter;
import com.evveren.android.util.JsonUtil;

public class MatchPlusConversationMessageEvent extends ConversationMessageEvent {

    public MatchPlusConversationMessageEvent(OldConversationMessage param) {
        super(param);

        // A null param throws NullPointerException at this call.
        MatchPlusConversationMessageParameter parameter = JsonUtil.convert(
                param.getParameter(), MatchPlusConversationMessageParameter.class);
    }

}
