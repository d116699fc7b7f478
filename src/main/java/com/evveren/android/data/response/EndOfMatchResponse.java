package com.evveren.android.data.response;

import com.evveren.android.data.MatchScore;

import e.j.d.w.c_2;

import java.util.Arrays;
import java.util.List;

/**
 * Result sent after a match ends. Reward details sit in the nested RewardInfo.
 */
public class EndOfMatchResponse {


    @c_2("coins")
    private int coins;

    @c_2("takeScreenshot")
    private int takeScreenshot;

    @c_2("time_of_dark_match_punishment")
    private long timeOfDarkMatchPunishment;

    @c_2("operation_credits_changed_reason")
    private int[] operation_credits_changed_reason;

    @c_2("operation_credits_changed")
    private int operation_credits_changed;

    @c_2("operation_credits")
    private int operation_credits;



    @c_2("popupIndex")
    private int popupIndex;

    @c_2("rewardInfo")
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

    /**
     * Returns the array itself, so changes a caller makes to it show in this response.
     */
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
     * Reward part of the result. totalScore is read from the key "totalScoreReward", not
     * "totalScore".
     */
    public static class RewardInfo {

        @c_2("totalScoreReward")
        private int totalScore;

        @c_2("rewards")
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
     * Only exactly 1 means yes. 0 and every other value give false.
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
     * Needs rewardInfo to be set: with no rewardInfo the first call throws NullPointerException.
     * The rewards list is handed over as is, so it may be null.
     */
    public MatchScore getMatchScore() {
        MatchScore matchScore = new MatchScore();
        matchScore.setTotalScore(rewardInfo.getTotalScore());
        matchScore.setScoreEvent(rewardInfo.getRewards());
        return matchScore;
    }
}
