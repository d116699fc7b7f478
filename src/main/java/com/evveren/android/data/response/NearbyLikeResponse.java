/*
 * Exposes the has_matched flag of the reply; a missing key reads as false.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class NearbyLikeResponse extends BaseResponse {

    @SerializedName("has_matched")
    private boolean hasMatched;

    public boolean hasMatched() {
        return hasMatched;
    }
}
