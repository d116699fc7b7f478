package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class BlockRequest extends BaseRequest {

    /**
     * Long id, unlike the int uids used by the friend requests.
     */
    @c_2("target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
