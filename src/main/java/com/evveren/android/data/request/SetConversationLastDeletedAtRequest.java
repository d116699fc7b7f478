/*
 * Request body pairing an int conversation id under "conversation_id" with a long value under
 * "last_deleted".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetConversationLastDeletedAtRequest extends BaseRequest {

    @SerializedName("conversation_id")
    int cid;
    /**
     * The long is stored as given; nothing here converts or checks it.
     */
    @SerializedName("last_deleted")
    long lastDeletedAt;

    public SetConversationLastDeletedAtRequest() {
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }

    /**
     * Prints both fields, e.g. SetConversationLastDeletedAtRequest{cid=12, lastDeletedAt=500}.
     */
    @Override
    public String toString() {
        return "SetConversationLastDeletedAtRequest{" +
                "cid=" + cid +
                ", lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
