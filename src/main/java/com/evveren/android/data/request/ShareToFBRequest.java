/*
 * Request body with one string held in iconMini but serialized under "user_url". It has a getter
 * as well as a setter, and toString prints the value.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ShareToFBRequest extends BaseRequest {

    @SerializedName("user_url")
    private String iconMini;

    public ShareToFBRequest() {
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    @Override
    public String toString() {
        return "ShareToFBRequest{" +
                "iconMini='" + iconMini + '\'' +
                '}';
    }
}
