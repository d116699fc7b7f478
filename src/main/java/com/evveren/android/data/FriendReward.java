/*
 * Pairs a list of RelationUser entries with an integer reward, both read and written only through
 * plain getters and setters.
 */
package com.evveren.android.data;

import java.util.List;

public class FriendReward {
    private List<RelationUser> relationUsers;
    private int reward;
    public List<RelationUser> getRelationUsers() {
        return relationUsers;
    }

    public int getReward() {
        return reward;
    }

    public void setRelationUsers(List<RelationUser> relationUsers) {
        this.relationUsers = relationUsers;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

}
