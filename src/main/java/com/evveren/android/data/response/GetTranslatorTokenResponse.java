/*
 * Holds the access token string from access_token; it is null when the key is missing.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetTranslatorTokenResponse extends BaseResponse {

    @SerializedName("access_token") private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
