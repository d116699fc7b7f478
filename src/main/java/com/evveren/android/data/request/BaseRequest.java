package com.evveren.android.data.request;

import com.evveren.android.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Body shared by the backend requests: the session token of the signed-in user and the language,
 * the device's unless a caller sets another.
 */
public class BaseRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("language")
    protected String language = DeviceInfo.getLanguage();

    public void setToken(String token) {
        this.token = token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "token='" + token + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
