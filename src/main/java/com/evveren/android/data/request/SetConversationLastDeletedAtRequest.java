package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SetConversationLastDeletedAtRequest extends BaseRequest {

    /**
     * Conversation id is an int while the timestamp is a long.
     */
    @c_2("conversation_id")
    int cid;
    @c_2("last_deleted")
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
     * Prints cid and lastDeletedAt under their field names, not the annotated names.
     */
    @Override
    public String toString() {
        return "SetConversationLastDeletedAtRequest{" +
                "cid=" + cid +
                ", lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
