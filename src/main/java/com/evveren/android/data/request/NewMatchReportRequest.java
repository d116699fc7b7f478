package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Report on a matched user; targetUid stays 0 and reason null until set.
 */
public class NewMatchReportRequest extends BaseRequest {

    @c_2("target_uid")
    private long targetUid;
    @c_2("reason")
    private String reason;

    public NewMatchReportRequest() {
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
