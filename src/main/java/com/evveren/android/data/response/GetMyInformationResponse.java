/*
 * Wraps the object under the user key, parsed as GetCurrentUserV4Response, and returns it through
 * getUser.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetMyInformationResponse {
    @SerializedName("user")
    GetCurrentUserV4Response user;

    public GetCurrentUserV4Response getUser() {
        return user;
    }


}
