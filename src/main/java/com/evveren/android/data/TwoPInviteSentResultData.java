/*
 * Gson model of the invite-sent response: room_id maps to channelName and media_key to channelKey.
 * It has no setters, so values come only from parsing.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class TwoPInviteSentResultData {
    @SerializedName("room_id")
    private String channelName;

    @SerializedName("media_key")
    private String channelKey;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    @Override
    public String toString() {
        return "TwoPInviteSentResultData{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
