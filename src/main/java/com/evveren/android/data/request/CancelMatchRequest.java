package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CancelMatchRequest extends BaseRequest {

    /**
     * Null unless setSuperMatchToken is called, and there is no getter.
     */
    @c_2("super_match_token")
    private String superMatchToken;

    public void setSuperMatchToken(String superMatchToken) {
        this.superMatchToken = superMatchToken;
    }
}
