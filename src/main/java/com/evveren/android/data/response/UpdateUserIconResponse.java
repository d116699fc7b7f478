package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * The icon and mini icon URLs. Each is null when unset.
 */
public class UpdateUserIconResponse extends BaseResponse {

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
}
