/*
 * Request body that adds one room id string under "room_id", null until setRoomId is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ShareScreenshotRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public ShareScreenshotRequest() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
