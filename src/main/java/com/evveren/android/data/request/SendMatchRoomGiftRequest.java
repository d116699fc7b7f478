/*
 * Request body naming a room, a recipient user and a gift by id, keyed "room_id", "target_uid" and
 * "gift_id".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendMatchRoomGiftRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;
    /**
     * The room id is a string, the user id a long and the gift id an int, and each is serialized
     * with its own JSON type.
     */
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("gift_id")
    private int giftId;

    public SendMatchRoomGiftRequest() {
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Lists all three fields, e.g. SendMatchRoomGiftRequest{roomId='r1', targetUid=42, giftId=3}.
     */
    @Override
    public String toString() {
        return "SendMatchRoomGiftRequest{" +
                "roomId='" + roomId + '\'' +
                ", targetUid=" + targetUid +
                ", giftId=" + giftId +
                '}';
    }
}
