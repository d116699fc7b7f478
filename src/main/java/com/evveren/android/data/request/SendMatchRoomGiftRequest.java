package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Room id is a String while the recipient uid is a long.
 */
public class SendMatchRoomGiftRequest extends BaseRequest {

    @c_2("room_id")
    private String roomId;
    @c_2("target_uid")
    private long targetUid;
    @c_2("gift_id")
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
     * Lists all three fields and nothing from BaseRequest.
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
