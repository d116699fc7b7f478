/*
 * Maps the gem-reward JSON payload onto fields, and the static convert method copies them into an
 * IncreaseGemReward model. Any missing key leaves its primitive at false or 0.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.IncreaseGemReward;

public class GetIncreaseGemRewardResponse extends BaseResponse {
    @SerializedName("can_reclaim")
    private boolean canReclaim;
    @SerializedName("reward_gem")
    private int rewardGems;
    @SerializedName("reward_id")
    private long rewardId;
    /**
     * The JSON key match_gem is stored as increaseCount and passed to setIncreaseCount during
     * conversion.
     */
    @SerializedName("match_gem")
    private int increaseCount;


    /**
     * Copies all four fields one to one. bean must be non-null, because its getters are called
     * directly.
     */
    public static IncreaseGemReward convert(GetIncreaseGemRewardResponse bean) {
        IncreaseGemReward reward = new IncreaseGemReward();
        reward.setCanReclaim(bean.isCanReclaim());
        reward.setRewardGems(bean.getRewardGems());
        reward.setRewardId(bean.getRewardId());
        reward.setIncreaseCount(bean.getIncreaseCount());
        return reward;
    }

    public boolean isCanReclaim() {
        return canReclaim;
    }

    public int getRewardGems() {
        return rewardGems;
    }

    public long getRewardId() {
        return rewardId;
    }

    public int getIncreaseCount() {
        return increaseCount;
    }
}
