/*
 * Parses the profile-update reply into three nested objects: invalid values from "invalid_values",
 * edit-form info from "edit_form_info" and the updated user from "user". Each is null when its key
 * is absent, so check before use.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SetMyInformationResponse extends BaseResponse {
    @SerializedName("invalid_values")
    private InvalidParamResponse mInvalidParamResponse;

    @SerializedName("edit_form_info")
    private GetEditFromInfoResponse mEditFormInfo;

    @SerializedName("user")
    private GetCurrentUserV4Response user;

    public GetEditFromInfoResponse getEditFormInfo() {
        return mEditFormInfo;
    }

    public InvalidParamResponse getInvalidParamResponse() {
        return mInvalidParamResponse;
    }

    public GetCurrentUserV4Response getUser() {
        return user;
    }
}
