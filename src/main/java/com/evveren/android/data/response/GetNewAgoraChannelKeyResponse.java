/*
 * Holds one string, read from the media_key field and returned by getNewChannelKey.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetNewAgoraChannelKeyResponse {
    @SerializedName("media_key")
    private String newChannelKey;

    public String getNewChannelKey() {
        return newChannelKey;
    }
}
