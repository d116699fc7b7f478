/*
 * Request body that sends a user name to be checked, under the key user_name.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckUserNameRequest extends BaseRequest {

    @SerializedName("user_name")
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
