package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class FirstMatchTaskRequest extends BaseRequest {

    @c_2("room_id")
    private String roomId;

    /**
     * Stored as given, and roomId stays null if this is never called.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
