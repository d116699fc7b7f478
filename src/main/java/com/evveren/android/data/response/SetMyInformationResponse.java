package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Any of the three parts may be null, so callers should check each one before use.
 */
public class SetMyInformationResponse extends BaseResponse {
    @c_2("invalid_values")
    private InvalidParamResponse mInvalidParamResponse;

    @c_2("edit_form_info")
    private GetEditFromInfoResponse mEditFormInfo;

    @c_2("user")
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
