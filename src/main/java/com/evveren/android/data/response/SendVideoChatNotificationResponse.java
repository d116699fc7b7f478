package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Each getter returns null for a value never set. toString then prints null inside the quotes.
 */
public class SendVideoChatNotificationResponse extends BaseResponse {

    @c_2("media_key")
    private String channelKey;


    @c_2("room_id")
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

    @c_2("accept_path")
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
