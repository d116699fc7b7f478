package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CreateSupMsgConversationRequest extends BaseRequest {

    /**
     * The flag is kept as an int rather than a boolean, so callers choose the values.
     */
    @c_2("is_free")
    private int isFree;

    @c_2("other_user_id")
    private long otherUserId;

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
