/*
 * Returns the temporary id and the list of login method names the server offers; each stays null
 * if its key is missing.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginConfigResponse extends BaseResponse {

    @SerializedName("tmp_id")
    private String tmpId;

    @SerializedName("methods")
    private List<String> methods;

    public List<String> getMethods() {
        return methods;
    }

    public String getTmpId() {
        return tmpId;
    }
}
