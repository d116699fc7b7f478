package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class StartOfMatchRequest extends BaseRequest {

    /**
     * Holds only the room id, which is null until setRoomId runs.
     */
    @c_2("room_id")
    private String roomId;

    public StartOfMatchRequest() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
