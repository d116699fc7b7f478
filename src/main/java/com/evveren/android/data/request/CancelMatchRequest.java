/*
 * Request body for cancelling a match that carries only the super-match token. An unset token is
 * null, and default Gson omits it.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CancelMatchRequest extends BaseRequest {

    @SerializedName("super_match_token")
    private String superMatchToken;

    public void setSuperMatchToken(String superMatchToken) {
        this.superMatchToken = superMatchToken;
    }
}
