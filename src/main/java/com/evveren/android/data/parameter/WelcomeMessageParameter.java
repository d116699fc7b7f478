/*
 * Read-only holder filled by Gson from a welcome message: who it is from, when the match happened
 * and a paid user id.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class WelcomeMessageParameter {
    @SerializedName("from")
    private String from;

    @SerializedName("matched_at")
    private long matchedAt;

    /**
     * Stays 0 when the JSON has no paid_uid.
     */
    @SerializedName("paid_uid")
    private long paidUid;

    public String getFrom() {
        return from;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public long getPaidUid() {
        return paidUid;
    }
}
