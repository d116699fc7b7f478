/*
 * Request body that adds one access token string, serialized under "user_access_token" and stored
 * as given by setAccessToken.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetPhoneNumberRequest extends BaseRequest {

    @SerializedName("user_access_token")
    private String accessToken;

    public SetPhoneNumberRequest() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
