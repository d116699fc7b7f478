package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Result of starting a match. It does not extend BaseResponse. Numbers and flags default to 0 or
 * false when unset.
 */
public class StartMatchResponse {

    @c_2("money")
    private int money;
    @c_2("match_token")
    private String matchToken;
    @c_2("punishment")
    private PunishmentResponse punish;
    @c_2("cost")
    private MatchCost mCost;
    @c_2("match_msg_use_im")
    private boolean enableIMMatchMsg;
    @c_2("conversation_use_im_type")
    private String convUserImType;

    @c_2("request_limit")
    private boolean isRequestLimit;

    @c_2("spare_times")
    private int spareTimes;

    @c_2("match_duration")
    private long matchDuration;

    @c_2("match_times")
    private int matchTimes;

    @c_2("invalid_super_match")
    private boolean invalidSuperMatch;

    public int getMoney() {
        return money;
    }

    public String getMatchToken() {
        return matchToken;
    }

    /**
     * May be null. PunishmentResponse.convert accepts null and returns null.
     */
    public PunishmentResponse getPunish() {
        return punish;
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

    public boolean isEnableIMMatchMsg() {
        return enableIMMatchMsg;
    }

    public String getConvUserImType() {
        return convUserImType;
    }

    public boolean isRequestLimit() {
        return isRequestLimit;
    }

    public int getSpareTimes() {
        return spareTimes;
    }

    public boolean isInvalidSuperMatch() {
        return invalidSuperMatch;
    }

    /**
     * Three cost figures held as longs. It is a separate type from StartOfMatchResponse.MatchCost,
     * so the two cannot be swapped even though their fields match.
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

        @Override
        public String toString() {
            return "MatchCost{" +
                    "free=" + free +
                    ", monthly=" + monthly +
                    ", retail=" + retail +
                    '}';
        }
    }

    /**
     * matchDuration and matchTimes are not included in this output.
     */
    @Override
    public String toString() {
        return "StartMatchResponse{" +
                "money=" + money +
                ", matchToken='" + matchToken + '\'' +
                ", punish=" + punish +
                ", mCost=" + mCost +
                ", enableIMMatchMsg=" + enableIMMatchMsg +
                ", convUserImType='" + convUserImType + '\'' +
                ", isRequestLimit=" + isRequestLimit +
                ", spareTimes=" + spareTimes +
                ", invalidSuperMatch=" + invalidSuperMatch +
                '}';
    }
}
