package com.evveren.android.data.parameter;

import e.j.d.w.c_2;

/**
 * Has no setters, so userId stays 0 and roomId null unless filled from outside this class.
 */
public class ReportScreenshotMessageParameter {

    @c_2("user_id")
    long userId;

    @c_2("room_id")
    String roomId;

    public String getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // roomId is printed without quotes, so a missing room shows as plain null.
        return "ReportScreenshotMessageParameter{" +
                "userId=" + userId +
                ", roomId=" + roomId +
                '}';
    }
}
