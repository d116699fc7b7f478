/*
 * Gson reads an unmatch message into this holder: the unmatched user's id and the conversation id
 * to remove. Both are exposed through getters only.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class UnmatchMessageParameter {

    @SerializedName("user_unmatched_id")
    private long unmatchedUserId;

    @SerializedName("conv_unmatched_id")
    private String removeConvId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }
}
