/*
 * Holds the updated current user as its only own field, read from the "user" key and null when
 * that key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimDailyTaskResponse extends BaseResponse {

    @SerializedName("user")
    private GetCurrentUserV4Response mCurrentUserV4Response;

    public GetCurrentUserV4Response getCurrentUserV4Response() {
        return mCurrentUserV4Response;
    }
}
