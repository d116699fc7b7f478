/*
 * Parses the start-match reply: money, a match token, an optional punishment, the cost breakdown,
 * the IM flag and type, the request-limit state, spare times, and the match duration and count. It
 * does not extend BaseResponse. The nested punishment is a PunishmentResponse, which
 * PunishmentResponse.convert can turn into a SkipPunishment with an absolute end time.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class StartMatchResponse {

    @SerializedName("money")
    private int money;
    @SerializedName("match_token")
    private String matchToken;
    /**
     * Null when the reply has no "punishment" key.
     */
    @SerializedName("punishment")
    private PunishmentResponse punish;
    /**
     * Null when "cost" is absent. This MatchCost is its own nested type, separate from
     * StartOfMatchResponse.MatchCost even though both read the same keys.
     */
    @SerializedName("cost")
    private MatchCost mCost;
    @SerializedName("match_msg_use_im")
    private boolean enableIMMatchMsg;
    @SerializedName("conversation_use_im_type")
    private String convUserImType;

    @SerializedName("request_limit")
    private boolean isRequestLimit;

    @SerializedName("spare_times")
    private int spareTimes;

    @SerializedName("match_duration")
    private long matchDuration;

    @SerializedName("match_times")
    private int matchTimes;

    @SerializedName("invalid_super_match")
    private boolean invalidSuperMatch;

    public int getMoney() {
        return money;
    }

    public String getMatchToken() {
        return matchToken;
    }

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
     * Cost breakdown. Its "money" key is read inside the "cost" object as a long into retail,
     * apart from the top-level int money.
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
     * Includes punish and mCost through their own toString methods, so nested values appear in
     * full in logs.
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
