package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Carries the current user. The getter returns null when none was set.
 */
public class ReclaimDailyTaskResponse extends BaseResponse {

    @c_2("user")
    private GetCurrentUserV4Response mCurrentUserV4Response;

    public GetCurrentUserV4Response getCurrentUserV4Response() {
        return mCurrentUserV4Response;
    }
}
