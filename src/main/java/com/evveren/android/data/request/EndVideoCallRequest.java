package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class EndVideoCallRequest extends BaseRequest {

    /**
     * False unless setConnect(true) is called.
     */
    @c_2("call_connected")
    private boolean connect;

    @c_2("target_uid")
    private long targetUid;

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
