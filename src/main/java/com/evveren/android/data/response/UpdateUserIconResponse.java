/*
 * Holds full and mini avatar URLs from "icon" and "icon_mini", the same keys
 * RegisterAvatarResponse reads, but this class extends BaseResponse.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class UpdateUserIconResponse extends BaseResponse {

    @SerializedName("icon")
    private String avatarUrl;
    @SerializedName("icon_mini")
    private String miniAvatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMiniAvatarUrl() {
        return miniAvatarUrl;
    }
}
