/*
 * Holds one field, the updated current user from "user", which is null when the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class UpdateProfilePictureResponse extends BaseResponse {

    @SerializedName("user")
    private GetCurrentUserV4Response mGetCurrentUserV4Response;

    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
