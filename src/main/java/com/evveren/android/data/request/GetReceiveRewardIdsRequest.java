package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetReceiveRewardIdsRequest extends BaseRequest {

    @SerializedName("platform")
    private String platform;

    @SerializedName("app_version")
    private String appVersion;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
