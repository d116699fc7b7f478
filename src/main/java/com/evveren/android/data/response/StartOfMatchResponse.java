/*
 * Parses money, a cost breakdown, and the match duration and count. Unlike StartMatchResponse, it
 * extends BaseResponse and has no token or punishment.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchResponse extends BaseResponse {

    @SerializedName("money")
    private int money;
    @SerializedName("cost")
    private MatchCost mCost;
    @SerializedName("match_duration")
    private long matchDuration;
    @SerializedName("match_times")
    private int matchTimes;

    public int getMoney() {
        return money;
    }

    public MatchCost getCost() {
        return mCost;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    /**
     * Reads "money_free", "money_monthly" and "money" as longs. It is a separate type from
     * StartMatchResponse.MatchCost, so an object of one can't be passed where the other is
     * expected.
     */
    public static class MatchCost {

        @SerializedName("money_free")
        private long free;
        @SerializedName("money_monthly")
        private long monthly;
        @SerializedName("money")
        private long retail;


        public long getFree() {
            return free;
        }

        public long getMonthly() {
            return monthly;
        }

        public long getRetail() {
            return retail;
        }
    }
}
