package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Holds the channel key and name for a video call. Both are null when unset. Does not extend
 * BaseResponse.
 */
public class StartVideoCallResponse {

    @c_2("media_key")
    private String channelKey;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    @c_2("room")
    private String channelName;

    @Override
    public String toString() {
        return "StartVideoCallResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
