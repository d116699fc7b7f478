/*
 * Carries "money" and "match_times" as ints and "match_duration" as a long. An absent key leaves
 * its field at 0, so a missing value looks the same as a real zero.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemProductResponse extends BaseResponse {
    @SerializedName("money")
    private int money;
    @SerializedName("match_duration")
    private long matchDuration;
    @SerializedName("match_times")
    private int matchTimes;

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public int getMoney() {
        return money;
    }
}
