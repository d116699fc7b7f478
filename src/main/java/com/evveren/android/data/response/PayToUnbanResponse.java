/*
 * Wraps the user object of the reply in a GetCurrentUserV4Response, which is null when the key is
 * absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class PayToUnbanResponse extends BaseResponse {

    @SerializedName("user")
    GetCurrentUserV4Response mGetCurrentUserV4Response;


    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
