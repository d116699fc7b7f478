/*
 * Reads a list of invitation ids and a reward amount from JSON and packs them into an
 * InviteReward.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.InviteReward;

import java.util.List;

public class GetInviteRewardResponse extends BaseResponse {
    @SerializedName("invitations")
    private List<Integer> invitations;
    @SerializedName("reward")
    private int reward;

    /**
     * Builds a new InviteReward on each call, and passes null ids when the invitations key is
     * absent.
     */
    public InviteReward getInviteReward() {
        InviteReward inviteReward = new InviteReward();
        inviteReward.setReward(reward);
        inviteReward.setInviteIds(invitations);
        return inviteReward;

    }

}
