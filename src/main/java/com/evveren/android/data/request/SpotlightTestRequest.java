package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SpotlightTestRequest extends BaseRequest {

    /**
     * 2 accepts the spotlight test, 0 declines it.
     */
    @SerializedName("status")
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
