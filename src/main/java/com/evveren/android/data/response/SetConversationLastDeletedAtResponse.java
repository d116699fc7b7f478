package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Does not extend BaseResponse. lastDeletedAt is 0 when unset.
 */
public class SetConversationLastDeletedAtResponse {

    @c_2("new_last_deleted")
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
