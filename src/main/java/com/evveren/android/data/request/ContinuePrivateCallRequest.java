package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class ContinuePrivateCallRequest extends BaseRequest {

    /**
     * This class does not fix the duration's unit, and both fields default to 0 when unset.
     */
    @c_2("duration")
    private long duration;

    @c_2("target_uid")
    private long targetUid;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
