/*
 * Parses a video-chat notification reply with a media key, a room id and an accept path. The JSON
 * names differ from the fields: "media_key" maps to channelKey and "room_id" maps to channelName.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SendVideoChatNotificationResponse extends BaseResponse {

    @SerializedName("media_key")
    private String channelKey;


    @SerializedName("room_id")
    private String channelName;

    public String getAcceptPath() {
        return acceptPath;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Declared after the getters; field order has no effect on Gson binding.
     */
    @SerializedName("accept_path")
    private String acceptPath;

    @Override
    public String toString() {
        return "SendVideoChatNotificationResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", acceptPath='" + acceptPath + '\'' +
                '}';
    }
}
