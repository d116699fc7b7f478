package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Holds the same money, cost and match figures as StartMatchResponse, but extends BaseResponse.
 */
public class StartOfMatchResponse extends BaseResponse {

    @c_2("money")
    private int money;
    @c_2("cost")
    private MatchCost mCost;
    @c_2("match_duration")
    private long matchDuration;
    @c_2("match_times")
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
     * Its own MatchCost type, distinct from StartMatchResponse.MatchCost. Values must be copied
     * field by field between the two.
     */
    public static class MatchCost {

        @c_2("money_free")
        private long free;
        @c_2("money_monthly")
        private long monthly;
        @c_2("money")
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
