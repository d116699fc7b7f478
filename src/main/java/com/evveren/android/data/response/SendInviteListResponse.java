package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * The count of invited users. It is 0 when absent.
 */
public class SendInviteListResponse extends BaseResponse {

    @c_2("users_invited")
    private int userInvited;

    public int getUserInvited() {
        return userInvited;
    }
}
