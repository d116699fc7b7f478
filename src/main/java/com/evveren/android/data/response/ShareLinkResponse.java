package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Does not extend BaseResponse. The link is null when unset.
 */
public class ShareLinkResponse {

    public String getHollaweenShareLink() {
        return hollaweenShareLink;
    }

    @c_2("hollaween_share_link")
    private String hollaweenShareLink;
}
