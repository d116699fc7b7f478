/*
 * Holds the url string from the JSON response and exposes it as getInsAuthUrl; it is null when the
 * key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetInsAuthUrlResponse extends BaseResponse {
    @SerializedName("url")
    private String insAuthUrl;

    public String getInsAuthUrl() {
        return insAuthUrl;
    }
}
