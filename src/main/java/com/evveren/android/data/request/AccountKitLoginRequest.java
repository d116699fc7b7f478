package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Does not extend BaseRequest, so it declares its own device, version and timezone fields.
 */
public class AccountKitLoginRequest {

    @c_2("user_access_token")
    private String accessToken;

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

    @c_2("timezone")
    protected int timezone;

    /**
     * Fixed default with no setter, so every instance carries this bundle id.
     */
    @c_2("bundle_id")
    private String bundleId = "com.evveren.android";

    @c_2("access_token_type")
    protected String tokenType;

    public AccountKitLoginRequest() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Overwrites tokenType: true sets the in-house type and false clears it to null. Whichever of
     * this and setTokenType runs last decides the value.
     */
    public void setUseInHouse(boolean isUseInHouse) {
        this.tokenType = isUseInHouse ? "monkey_account_kit" : null;
    }

    @Override
    public String toString() {
        // The output includes the raw access token and leaves out bundleId.
        return "AccountKitLoginRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                ", timezone=" + timezone +
                ", tokenType='" + tokenType + '\'' +
                '}';
    }
}
