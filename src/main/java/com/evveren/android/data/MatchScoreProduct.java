package com.evveren.android.data;

import e.j.d.w.c_2;

public class MatchScoreProduct {

    @c_2("name")
    private String name;

    /**
     * Field names differ from the annotation strings. The string, not the field name, is the
     * serialized key. For example, "match_score" fills scoreCoast.
     */
    @c_2("match_score")
    private int scoreCoast;

    @c_2("gems")
    private int gemNumber;

    @c_2("max_redeem_times")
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
     * Only a cap of exactly 1 counts as limited. Values of 0 or 5 both return false.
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
