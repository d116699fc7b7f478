package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendSmileRequest extends BaseRequest {

    @c_2("room_id")
    private String roomId;
    @c_2("target_uid")
    private String targetUid;

    public SendSmileRequest() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Stores the uid as text, so 57L is kept as "57".
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }
}
