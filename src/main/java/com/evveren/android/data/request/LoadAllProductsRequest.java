package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class LoadAllProductsRequest extends BaseRequest {

    @SerializedName("platform")
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
