/*
 * Request body with a room id and a recipient id, keyed "room_id" and "target_uid".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendSmileRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("target_uid")
    private String targetUid;

    public SendSmileRequest() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Converts the long id with String.valueOf, so 1001L is serialized as the string "1001".
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }
}
