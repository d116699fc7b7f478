/*
 * Gson fills this read-only holder from a profile-picture update message, with a list of explicit
 * picture tokens and one group token.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfilePictureMessageParameter {
    /**
     * Null, not an empty list, when the key is absent from the JSON.
     */
    @SerializedName("pic_token_explicit")
    private List<String> picExplicitToken;

    @SerializedName("pic_group_token")
    private String picGroupToken;

    public List<String> getPicExplicitToken() {
        return picExplicitToken;
    }

    public String getPicGroupToken() {
        return picGroupToken;
    }
}
