/*
 * Holds the details for joining a video call: room_id becomes channelName, media_key becomes
 * channelKey, and the user's uid sits in a nested object.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetVideoCallResponse {

    @SerializedName("room_id")
    private String channelName;

    @SerializedName("media_key")
    private String channelKey;

    @SerializedName(value = "user")
    private InnerUser user;

    @SerializedName("accept_path")
    private String acceptPath;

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
     * Delegates to the nested user, which must be present in the JSON for this call to return a
     * value.
     */
    public long getUid() {
        return user.getUid();
    }

    @Override
    public String toString() {
        return "GetVideoCallResponse{"
            + "channelName='"
            + channelName
            + '\''
            + ", channelKey='"
            + channelKey
            + '\''
            + ", user="
            + user
            + ", acceptPath='"
            + acceptPath
            + '\''
            + '}';
    }

    /**
     * Only the uid key is read; Gson ignores any other keys inside user.
     */
    public static class InnerUser {
        @SerializedName("uid")
        private long uid;

        public long getUid() {
            return uid;
        }
    }
}
