/*
 * Holds one int, "users_invited", which reads 0 when the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SendInviteListResponse extends BaseResponse {

    @SerializedName("users_invited")
    private int userInvited;

    public int getUserInvited() {
        return userInvited;
    }
}
