/*
 * Request body naming a user and a free-text reason, serialized by Gson under "target_uid" and
 * "reason".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class NewMatchReportRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("reason")
    private String reason;

    public NewMatchReportRequest() {
    }

    /**
     * The reason is stored as given, so a null stays null.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
