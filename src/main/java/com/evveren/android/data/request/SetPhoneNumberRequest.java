package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SetPhoneNumberRequest extends BaseRequest {

    /**
     * The class holds only this token and has no phone number field.
     */
    @c_2("user_access_token")
    private String accessToken;

    public SetPhoneNumberRequest() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
