package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class UnlockLikerRequest extends BaseRequest {
    @c_2("target_id")
    private long targetId;

    /**
     * A targetId that is never set stays 0, the long default.
     */
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
