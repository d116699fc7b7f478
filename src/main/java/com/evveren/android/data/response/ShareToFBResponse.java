/*
 * Holds a share icon URL and a share URL, read from "share_icon_url" and "facebook_share_url". It
 * does not extend BaseResponse, and its setters let callers build or adjust one locally.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareToFBResponse {

    @SerializedName("share_icon_url")
    private String shareIconUrl;
    @SerializedName("facebook_share_url")
    private String facebookShareUrl;

    public String getFacebookShareUrl() {
        return facebookShareUrl;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setFacebookShareUrl(String facebookShareUrl) {
        this.facebookShareUrl = facebookShareUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    /**
     * Used for logging; null URLs print as the text null.
     */
    @Override
    public String toString() {
        return "ShareToFBResponse{" +
                "shareIconUrl='" + shareIconUrl + '\'' +
                ", facebookShareUrl='" + facebookShareUrl + '\'' +
                '}';
    }
}
