package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendVideoChatNotificationRequest extends BaseRequest {

    /**
     * Long uid, which is 0 if setTargetUid is never called.
     */
    @c_2("target_uid")
    private long targetUid;

    public SendVideoChatNotificationRequest() {
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
