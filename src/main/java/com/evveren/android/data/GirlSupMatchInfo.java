/*
 * Holds one token that Gson reads from the JSON key super_match_token, and since there is no
 * setter, only deserialization fills it.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class GirlSupMatchInfo {

    @SerializedName("super_match_token")
    private String superMatchToken;

    public String getSuperMatchToken() {
        return superMatchToken;
    }
}
