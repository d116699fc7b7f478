/*
 * Message event that parses its message's parameter into a typed reward object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.ADRewardParameter;
import com.evveren.android.util.JsonUtil;

public class RewardMessageEvent extends ConversationMessageEvent {

    private ADRewardParameter rewardParameter;


    public ADRewardParameter getRewardParameter() {
        return rewardParameter;
    }


    /**
     * Leaves the message and rewardParameter null.
     */
    public RewardMessageEvent() {
    }

    public RewardMessageEvent(OldConversationMessage param) {
        super(param);
        // A null param throws NullPointerException here, after super has stored it.
        rewardParameter = JsonUtil.convert(param.getParameter(), ADRewardParameter.class);
    }
}
