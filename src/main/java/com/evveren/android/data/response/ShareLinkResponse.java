/*
 * Holds a single share link string read from "hollaween_share_link".
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareLinkResponse {

    public String getHollaweenShareLink() {
        return hollaweenShareLink;
    }

    @SerializedName("hollaween_share_link")
    private String hollaweenShareLink;
}
