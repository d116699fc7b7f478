/*
 * Request body that adds one room id string under "room_id", set through setRoomId.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public StartOfMatchRequest() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
