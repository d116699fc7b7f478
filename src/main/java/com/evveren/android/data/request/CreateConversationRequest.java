package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CreateConversationRequest extends BaseRequest {

    /**
     * Defaults to 0 if setMatchedId is never called.
     */
    @c_2("matched_id")
    private long matchedId;

    public void setMatchedId(long matchedId) {
        this.matchedId = matchedId;
    }
}
