/*
 * Holds the synced user; with no annotation, Gson's default naming binds it to the "user" key.
 */
package com.evveren.android.data.response;

public class SyncWithFacebookResponse extends BaseResponse {
    private GetCurrentUserV4Response user;

    public GetCurrentUserV4Response getUser() {
        return user;
    }
}
