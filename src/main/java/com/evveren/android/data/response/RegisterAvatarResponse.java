package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Unlike most classes here, this one does not extend BaseResponse. The setters let callers fill or
 * change the icon and mini icon URLs locally.
 */
public class RegisterAvatarResponse {

    @c_2("icon")
    private String avatarUrl;
    @c_2("icon_mini")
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

    @Override
    public String toString() {
        return "RegisterAvatarResponse{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", miniAvatarUrl='" + miniAvatarUrl + '\'' +
                '}';
    }

}
