package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class RecoverMatchRequest extends BaseRequest {

    /**
     * Long uid, which stays 0 until setTargetUid is called.
     */
    @c_2("target_uid")
    private long targetUid;

    public RecoverMatchRequest() {
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
