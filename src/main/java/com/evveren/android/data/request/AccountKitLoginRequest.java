/*
 * Builds the JSON body for a login with a user access token; the values are set through setters
 * and serialized by Gson. Unlike most requests here it does not extend BaseRequest, so it carries
 * its own device, app and locale details. The token type is either set directly or derived by
 * setUseInHouse, and whichever of the two runs last wins. toString lists the fields for logs but
 * leaves out bundleId.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AccountKitLoginRequest {

    @SerializedName("user_access_token")
    private String accessToken;

    @SerializedName("phone_model_name")
    private String phoneModelName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("language")
    private String language;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("source")
    private String deepLinkSource;

    /**
     * Protected, unlike the other fields. An unset value is sent as 0.
     */
    @SerializedName("timezone")
    protected int timezone;

    /**
     * Set to the package name at construction, and no method here changes it.
     */
    @SerializedName("bundle_id")
    private String bundleId = "com.evveren.android";

    @SerializedName("access_token_type")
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
     * true selects the "monkey_account_kit" type and false clears the type to null, which default
     * Gson leaves out of the JSON. Either way it overwrites any value from setTokenType.
     */
    public void setUseInHouse(boolean isUseInHouse) {
        this.tokenType = isUseInHouse ? "monkey_account_kit" : null;
    }

    @Override
    public String toString() {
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
