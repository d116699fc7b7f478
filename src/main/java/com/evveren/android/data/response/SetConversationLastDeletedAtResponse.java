/*
 * Holds the conversation's new last-deleted value as a long read from "new_last_deleted", 0 when
 * absent. It does not extend BaseResponse.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SetConversationLastDeletedAtResponse {

    @SerializedName("new_last_deleted")
    long lastDeletedAt;

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }


    @Override
    public String toString() {
        return "SetConversationLastDeletedAtResponse{" +
                "lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
