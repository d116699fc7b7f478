/*
 * Read-only record that Gson fills from the JSON keys name, match_score, gems and
 * max_redeem_times; there are no setters.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class MatchScoreProduct {

    @SerializedName("name")
    private String name;

    /**
     * The JSON key match_score goes into scoreCoast, so changing this annotation changes which key
     * is parsed.
     */
    @SerializedName("match_score")
    private int scoreCoast;

    @SerializedName("gems")
    private int gemNumber;

    @SerializedName("max_redeem_times")
    private int maxRedeemTime;

    public int getGemNumber() {
        return gemNumber;
    }

    public int getMaxRedeemTime() {
        return maxRedeemTime;
    }

    public String getName() {
        return name;
    }

    public int getScoreCoast() {
        return scoreCoast;
    }

    /**
     * True only when maxRedeemTime is exactly 1; a value of 0 or 2 gives false.
     */
    public boolean isLimited() {
        return maxRedeemTime == 1;
    }

    @Override
    public String toString() {
        return "MatchScoreProduct{" +
            "name='" + name + '\'' +
            ", scoreCoast=" + scoreCoast +
            ", gemNumber=" + gemNumber +
            ", maxRedeemTime=" + maxRedeemTime +
            '}';
    }
}
