/*
 * Login body built from a Facebook user access token plus device, app, language and deep-link
 * details, each set on its own. It does not extend BaseRequest. It has the same keys as the
 * account-kit login body except access_token_type.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginV2Request {

    @SerializedName("user_access_token")
    private String facebookAccessToken;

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
     * Set to the package name, and no setter changes it.
     */
    @SerializedName("bundle_id")
    private String bundleId = "com.evveren.android";

    @SerializedName("timezone")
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

    /**
     * Leaves out bundleId and timezone.
     */
    @Override
    public String toString() {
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
