/*
 * Parses invite and activity status for two groups, current friends and recent invitees, and maps
 * each group to a list of TwoPFriendStatus. Both mapping methods copy the same four fields from
 * FriendsStatusBean, so the two methods stay parallel.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.TwoPFriendStatus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetTwoPFriendStatusResponse {

    /**
     * The top-level keys friendsStatus and recentInvite are camelCase while the nested keys are
     * snake_case; each annotation must match the server's spelling.
     */
    @SerializedName("friendsStatus")
    private List<FriendsStatusBean> friends;

    @SerializedName("recentInvite")
    private List<FriendsStatusBean> recentFriends;

    /**
     * Builds a new list on each call, in the order of friends. friends must be present in the JSON
     * because the for-each loop reads it directly, and an empty array gives an empty list.
     */
    public List<TwoPFriendStatus> getFriendListStatus() {
        List<TwoPFriendStatus> friendStatuses = new ArrayList<>();
        for (FriendsStatusBean bean : friends) {
            TwoPFriendStatus status = new TwoPFriendStatus();
            status.setUserId(bean.getUserId());
            status.setActiveStatus(bean.getActiveStatus());
            status.setInviteStatus(bean.getInviteStatus());
            status.setInviteTime(bean.getInviteTime());
            friendStatuses.add(status);
        }
        return friendStatuses;
    }

    public List<FriendsStatusBean> getFriends() {
        return friends;
    }

    /**
     * Same mapping as getFriendListStatus but over recentFriends, which must likewise be present
     * in the JSON.
     */
    public List<TwoPFriendStatus> getRecentFriendListStatus() {
        List<TwoPFriendStatus> friendStatuses = new ArrayList<>();
        for (FriendsStatusBean bean : recentFriends) {
            TwoPFriendStatus status = new TwoPFriendStatus();
            status.setUserId(bean.getUserId());
            status.setActiveStatus(bean.getActiveStatus());
            status.setInviteStatus(bean.getInviteStatus());
            status.setInviteTime(bean.getInviteTime());
            friendStatuses.add(status);
        }
        return friendStatuses;
    }

    public List<FriendsStatusBean> getRecentFriends() {
        return recentFriends;
    }

    public void setFriends(List<FriendsStatusBean> friends) {
        this.friends = friends;
    }

    public static class FriendsStatusBean {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("invite_status")
        private int inviteStatus;
        /**
         * invite_time is a long while user_id is an int; both pass to TwoPFriendStatus unchanged.
         */
        @SerializedName("invite_time")
        private long inviteTime;
        @SerializedName("active_status")
        private int activeStatus;

        public int getActiveStatus() {
            return activeStatus;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public long getInviteTime() {
            return inviteTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setActiveStatus(int activeStatus) {
            this.activeStatus = activeStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public void setInviteTime(long inviteTime) {
            this.inviteTime = inviteTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
