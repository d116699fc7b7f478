/*
 * Holds the end-of-match payload that Gson parses from the JSON keys given in @SerializedName.
 * Keys missing from the JSON leave their fields at Java defaults (0 or null). Callers read plain
 * getters and use shouldTakeScreenshot for a boolean view of an integer flag. getMatchScore copies
 * the nested RewardInfo totals into a MatchScore, and setRewardInfo can replace that nested object
 * before the copy.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.MatchScore;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class EndOfMatchResponse {


    @SerializedName("coins")
    private int coins;

    /**
     * Integer flag read by shouldTakeScreenshot, where only the value 1 counts as true.
     */
    @SerializedName("takeScreenshot")
    private int takeScreenshot;

    @SerializedName("time_of_dark_match_punishment")
    private long timeOfDarkMatchPunishment;

    /**
     * Holds one int per reason code; it stays null when the key is missing, and toString then
     * prints "null" through Arrays.toString.
     */
    @SerializedName("operation_credits_changed_reason")
    private int[] operation_credits_changed_reason;

    @SerializedName("operation_credits_changed")
    private int operation_credits_changed;

    @SerializedName("operation_credits")
    private int operation_credits;



    @SerializedName("popupIndex")
    private int popupIndex;

    /**
     * Must be non-null before getMatchScore is called, because that method dereferences it without
     * a check.
     */
    @SerializedName("rewardInfo")
    private RewardInfo rewardInfo;


    public int getCoins() {
        return coins;
    }

    public int getOperation_credits() {
        return operation_credits;
    }

    public int getOperation_credits_changed() {
        return operation_credits_changed;
    }

    public int[] getOperation_credits_changed_reason() {
        return operation_credits_changed_reason;
    }

    public int getPopupIndex() {
        return popupIndex;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public int getTakeScreenshot() {
        return takeScreenshot;
    }



    public long getTimeOfDarkMatchPunishment() {
        return timeOfDarkMatchPunishment;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    /**
     * Nested reward block; the JSON key totalScoreReward fills the field totalScore, so the wire
     * name and the Java name differ.
     */
    public static class RewardInfo {

        @SerializedName("totalScoreReward")
        private int totalScore;

        @SerializedName("rewards")
        private List<String> rewards;

        public List<String> getRewards() {
            return rewards;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setRewards(List<String> rewards) {
            this.rewards = rewards;
        }
    }

    /**
     * Example: takeScreenshot 1 gives true, while 0 (also the value when the key is absent), 2 or
     * -1 give false.
     */
    public boolean shouldTakeScreenshot() {
        return takeScreenshot == 1;
    }

    @Override
    public String toString() {
        return "EndOfMatchResponse{" +
                "popupIndex=" + popupIndex +
                ", takeScreenshot=" + takeScreenshot +
                ", timeOfDarkMatchPunishment=" + timeOfDarkMatchPunishment +
                ", rewardInfo=" + rewardInfo +
                ", operation_credits_changed_reason=" + Arrays.toString(operation_credits_changed_reason) +
                ", operation_credits_changed=" + operation_credits_changed +
                ", operation_credits=" + operation_credits +
                '}';
    }

    /**
     * Builds a new MatchScore on each call from rewardInfo's totalScore and rewards list, and
     * throws NullPointerException when rewardInfo is null.
     */
    public MatchScore getMatchScore() {
        MatchScore matchScore = new MatchScore();
        matchScore.setTotalScore(rewardInfo.getTotalScore());
        matchScore.setScoreEvent(rewardInfo.getRewards());
        return matchScore;
    }
}
