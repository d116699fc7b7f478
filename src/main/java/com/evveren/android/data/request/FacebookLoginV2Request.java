package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Like AccountKitLoginRequest but without a token type. bundleId is fixed and has no setter.
 */
public class FacebookLoginV2Request {

    @c_2("user_access_token")
    private String facebookAccessToken;

    @c_2("phone_model_name")
    private String phoneModelName;

    @c_2("app_version")
    private String appVersion;

    @c_2("language")
    private String language;

    @c_2("device_id")
    private String deviceId;

    @c_2("source")
    private String deepLinkSource;

    @c_2("bundle_id")
    private String bundleId = "com.evveren.android";

    @c_2("timezone")
    protected int timezone;

    public FacebookLoginV2Request() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Prints the raw access token and leaves out timezone and bundleId.
        return "FacebookLoginV2Request{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", facebookAccessToken='" + facebookAccessToken + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                '}';
    }

}
