/*
 * Parses a recovered match: the nested match item plus the "money" and "reconnect" ints, which
 * read 0 when absent. The static update method turns the item into an OldMatchUser.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.OldMatchUser;

import com.google.gson.annotations.SerializedName;

public class RecoverMatchResponse extends BaseResponse {

    @SerializedName("match")
    private RecoverMatchItem item;
    @SerializedName("money")
    private int money;
    @SerializedName("reconnect")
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
        @SerializedName("type")
        private String type;

        @SerializedName("recover_paid")
        private boolean recoverPaid;
        @SerializedName("recover_target")
        private boolean recoverTarget;
        /**
         * Kept as a long exactly as sent; no unit conversion happens here.
         */
        @SerializedName("matched_at")
        private long matchTime;
        @SerializedName("user")
        private GetOldOtherUserV3Response matchUser;
        @SerializedName("conversation_id")
        private String conversationId;

        /**
         * Builds the OldMatchUser from the item's user via toOldMatchUser, then sets on it the
         * match time, the origin (taken from "type"), the conversation id and the two recover
         * flags. The response, its item and the item's user must all be non-null, because each is
         * dereferenced without a check.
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
