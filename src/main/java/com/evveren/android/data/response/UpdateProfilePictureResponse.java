package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Carries the current user. It is null when none was set.
 */
public class UpdateProfilePictureResponse extends BaseResponse {

    @c_2("user")
    private GetCurrentUserV4Response mGetCurrentUserV4Response;

    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
