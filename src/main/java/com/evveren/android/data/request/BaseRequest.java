package com.evveren.android.data.request;

import com.evveren.android.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Body shared by the backend requests: the session token of the signed-in user and the device
 * language, which every request carries without being set.
 */
public class BaseRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("language")
    protected String language = DeviceInfo.getLanguage();

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "token='" + token + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
