/*
 * Holds full-size and mini avatar URLs, mapped from "icon" and "icon_mini". It does not extend
 * BaseResponse, and its setters let callers fill in or replace the URLs after parsing.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class RegisterAvatarResponse {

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

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public void setMiniAvatarUrl(String miniAvatarUrl) {
        this.miniAvatarUrl = miniAvatarUrl;
    }

    /**
     * Prints both URLs for logging; a null field shows as the text null.
     */
    @Override
    public String toString() {
        return "RegisterAvatarResponse{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", miniAvatarUrl='" + miniAvatarUrl + '\'' +
                '}';
    }

}
