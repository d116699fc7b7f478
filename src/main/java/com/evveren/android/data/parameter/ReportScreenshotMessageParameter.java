/*
 * Holds the user and room ids that Gson reads from a screenshot-report message. There are no
 * setters, so values come only from deserialization, and toString prints both for logs.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ReportScreenshotMessageParameter {

    @SerializedName("user_id")
    long userId;

    @SerializedName("room_id")
    String roomId;

    public String getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "ReportScreenshotMessageParameter{" +
                "userId=" + userId +
                ", roomId=" + roomId +
                '}';
    }
}
