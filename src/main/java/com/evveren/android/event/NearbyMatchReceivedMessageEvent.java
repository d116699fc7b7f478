/*
 * Message event that stores its message, then converts its parameter through JsonUtil into a local
 * that is not kept.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.NearbyMatchReceivedMessageParameter;
import com.evveren.android.util.JsonUtil;

public class NearbyMatchReceivedMessageEvent extends ConversationMessageEvent {

    public NearbyMatchReceivedMessageEvent(OldConversationMessage param) {
        super(param);

        // A null param throws NullPointerException at this call.
        NearbyMatchReceivedMessageParameter parameter = JsonUtil.convert(
                param.getParameter(), NearbyMatchReceivedMessageParameter.class);
    }

}
