package com.evveren.android.data.response;

import com.evveren.android.data.OldMatchUser;

import e.j.d.w.c_2;

/**
 * money and reconnect are ints that default to 0 when absent.
 */
public class RecoverMatchResponse extends BaseResponse {

    @c_2("match")
    private RecoverMatchItem item;
    @c_2("money")
    private int money;
    @c_2("reconnect")
    private int reconnect;

    public RecoverMatchItem getItem() {
        return item;
    }

    public int getMoney() {
        return money;
    }

    public int getReconnect() {
        return reconnect;
    }

    public static class RecoverMatchItem {
        @c_2("type")
        private String type;

        @c_2("recover_paid")
        private boolean recoverPaid;
        @c_2("recover_target")
        private boolean recoverTarget;
        @c_2("matched_at")
        private long matchTime;
        @c_2("user")
        private GetOldOtherUserV3Response matchUser;
        @c_2("conversation_id")
        private String conversationId;

        /**
         * Builds an OldMatchUser from the recovered match, copying time, conversation id and both
         * recover flags, with the type stored as origin. The item and its match user are used
         * without null checks, so a response lacking either throws NullPointerException.
         */
        public static OldMatchUser update(RecoverMatchResponse response) {
            OldMatchUser matchUser = response.getItem().getMatchUser().toOldMatchUser();
            matchUser.setMatchTime(response.getItem().getMatchTime());
            matchUser.setOrigin(response.getItem().getType());
            matchUser.setConversationId(response.getItem().getConversationId());
            matchUser.setRecoverPaid(response.getItem().isRecoverPaid());
            matchUser.setRecoverTarget(response.getItem().isRecoverTarget());
            return matchUser;
        }

        public String getConversationId() {
            return conversationId;
        }

        public long getMatchTime() {
            return matchTime;
        }

        public GetOldOtherUserV3Response getMatchUser() {
            return matchUser;
        }

        public String getType() {
            return type;
        }

        public boolean isRecoverPaid() {
            return recoverPaid;
        }

        public boolean isRecoverTarget() {
            return recoverTarget;
        }
    }
}
