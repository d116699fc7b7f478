package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class NearbyLikeRequest extends BaseRequest {

    /**
     * Annotated "target_id", while most sibling requests use "target_uid".
     */
    @c_2("target_id")
    private long targetUid;

    public NearbyLikeRequest() {
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
