package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchReportRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("reason")
    private String reason;

    /**
     * A JSON array of uids in text form, e.g. "[123]", not a JSON list.
     */
    @SerializedName("target_uids")
    private String targetUids;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetUids(String targetUids) {
        this.targetUids = targetUids;
    }
}
