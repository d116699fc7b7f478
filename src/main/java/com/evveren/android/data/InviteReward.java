/*
 * Pairs a list of invite ids with one integer reward, and both are only stored and returned, with
 * no checks on the list.
 */
package com.evveren.android.data;

import java.util.List;

public class InviteReward {

    private List<Integer> inviteIds;
    private int reward;

    public List<Integer> getInviteIds() {
        return inviteIds;
    }

    public int getReward() {
        return reward;
    }

    public void setInviteIds(List<Integer> inviteIds) {
        this.inviteIds = inviteIds;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
