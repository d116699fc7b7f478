/*
 * Groups the match option settings: a mode string plus separate nearby, online and voice option
 * objects, each parsed by its own response type. The fields are package-private, so code in the
 * same package can read them without getters; any section missing from the JSON stays null.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetNewMatchOptionsResponse extends BaseResponse {
    @SerializedName("mode")
    String matchOptionsMode;
    @SerializedName("nearby")
    GetNearbyOptionsResponse mNewNearbyOptionsResponse;
    @SerializedName("online")
    GetOnlineOptionsResponse mOnlineOptionsResponse;
    @SerializedName("voice")
    GetVoiceOptionsResponse mVoiceOptionsResponse;

    public String getMatchOptionsMode() {
        return matchOptionsMode;
    }

    public GetNearbyOptionsResponse getNewNearbyOptionsResponse() {
        return mNewNearbyOptionsResponse;
    }

    public GetOnlineOptionsResponse getOnlineOptionsResponse() {
        return mOnlineOptionsResponse;
    }

    public GetVoiceOptionsResponse getVoiceOptionsResponse() {
        return mVoiceOptionsResponse;
    }
}
