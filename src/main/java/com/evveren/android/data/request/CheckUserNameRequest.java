package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CheckUserNameRequest extends BaseRequest {

    @c_2("user_name")
    private String userName;

    /**
     * Stored as given, with no trimming or null check here.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
