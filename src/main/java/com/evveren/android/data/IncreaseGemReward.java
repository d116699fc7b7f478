/*
 * Holds a gem reward record made of an increase count, a gem amount, a reward id and a reclaim
 * flag, and can wrap itself as an AppInformation.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

public class IncreaseGemReward {

    private int increaseCount;
    private int rewardGems;
    private long rewardId;
    private boolean canReclaim;

    public AppInformation getAppInformation() {
        // Serializes this object with JsonUtil at the moment of the call and pairs the result with
        // the fixed key INCREASE_GEM_REWARD.
        return new AppInformation("INCREASE_GEM_REWARD", JsonUtil.toJson(this));
    }

    public int getIncreaseCount() {
        return increaseCount;
    }

    public int getRewardGems() {
        return rewardGems;
    }

    public long getRewardId() {
        return rewardId;
    }

    public boolean isCanReclaim() {
        return canReclaim;
    }

    public void setCanReclaim(boolean canReclaim) {
        this.canReclaim = canReclaim;
    }

    public void setIncreaseCount(int increaseCount) {
        this.increaseCount = increaseCount;
    }

    public void setRewardGems(int rewardGems) {
        this.rewardGems = rewardGems;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }
}
