/*
 * Gson-mapped reply with a gem amount and two reclaim flags. amount is a boxed Integer, so it
 * stays null when the key is absent, while the booleans default to false.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class VIPGemsResponse extends BaseResponse {

    @SerializedName("amount")
    Integer amout;
    @SerializedName("canReclaimed")
    boolean canReclaimed;
    @SerializedName("reclaimed")
    boolean reclaimed;

    public boolean canReclaimed() {
        return canReclaimed;
    }

    public Integer getAmout() {
        return amout;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }
}
