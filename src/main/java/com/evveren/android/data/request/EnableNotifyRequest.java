/*
 * Request body that turns notifications on or off. The flag is a primitive, so an unset request
 * sends false rather than leaving the key out.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class EnableNotifyRequest extends BaseRequest {

    @SerializedName("is_receive_notification")
    private boolean enableNotify;

    public void setEnableNotify(boolean enableNotify) {
        this.enableNotify = enableNotify;
    }

    @Override
    public String toString() {
        return "EnableNotifyRequest{" +
                "enableNotify=" + enableNotify +
                '}';
    }

}
