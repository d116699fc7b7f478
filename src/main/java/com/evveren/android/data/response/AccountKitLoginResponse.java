package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Does not extend BaseResponse. Holds the user and app info from one login reply;
 * isNewRegistration stays false unless it is filled.
 */
public class AccountKitLoginResponse {

    //region Attribute
    @c_2("user")
    private GetCurrentUserV4Response getCurrentUserResponse;

    @c_2("app_info")
    private GetAppInfoResponse getAppInfoResponse;

    @c_2("is_new_registration")
    private boolean isNewRegistration;
    //endregion

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    public GetCurrentUserV4Response getGetCurrentUserResponse() {
        return getCurrentUserResponse;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    @Override
    public String toString() {
        return "AccountKitLoginResponse{" +
                "getAppInfoResponse=" + getAppInfoResponse +
                ", getCurrentUserResponse=" + getCurrentUserResponse +
                ", isNewRegistration=" + isNewRegistration +
                '}';
    }
}
