/*
 * Holds a media key and a room name for a video call. The room comes from "room", not "room_id" as
 * in SendVideoChatNotificationResponse, so the two models can't share the same JSON.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class StartVideoCallResponse {

    @SerializedName("media_key")
    private String channelKey;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    @SerializedName("room")
    private String channelName;

    @Override
    public String toString() {
        return "StartVideoCallResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
