/*
 * Request body that sends one room id, under room_id, for a first-match task.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FirstMatchTaskRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
