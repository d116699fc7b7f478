/*
 * Login response that bundles the current user, the app info and a new-registration flag, read by
 * Gson from the user, app_info and is_new_registration keys. The class has getters only, so
 * callers read it as deserialization filled it in.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class AccountKitLoginResponse {

    //region Attribute
    @SerializedName("user")
    private GetCurrentUserV4Response getCurrentUserResponse;

    @SerializedName("app_info")
    private GetAppInfoResponse getAppInfoResponse;

    /**
     * Defaults to false when the key is absent from the JSON.
     */
    @SerializedName("is_new_registration")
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
