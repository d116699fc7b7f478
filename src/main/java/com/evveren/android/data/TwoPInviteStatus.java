/*
 * Gson-parsed state of an invite, with room_id and media_key renamed to channelName and
 * channelKey. acceptedTime and inviteTime are kept as raw strings with getters only. The nested
 * bean holds the friend's user id, active and invite status codes and invite time.
 */
package com.evveren.android.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 双p邀请状态，包括了邀请频道信息和朋友对我的邀请状态
 */

public class TwoPInviteStatus {

    @SerializedName("friendsStatus")
    private FriendsStatusBean friendsStatus;

    @SerializedName("media_key")
    private String channelKey;

    @SerializedName("room_id")
    private String channelName;

    @SerializedName("accepted_time")
    private String acceptedTime;

    @SerializedName("invite_time")
    private String inviteTime;

    public String getAcceptedTime() {
        return acceptedTime;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public FriendsStatusBean getFriendsStatus() {
        return friendsStatus;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFriendsStatus(FriendsStatusBean friendsStatus) {
        this.friendsStatus = friendsStatus;
    }

    @Override
    public String toString() {
        // Leaves out acceptedTime and inviteTime.
        return "TwoPInviteStatus{" +
                "friendsStatus=" + friendsStatus +
                ", channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }

    /**
     * Mirrors the fields of TwoPFriendStatus, except that inviteTime arrives as a string.
     */
    public static class FriendsStatusBean {
        @SerializedName("user_id")
        private int userId;

        @SerializedName("active_status")
        private int activeStatus;

        @SerializedName("invite_status")
        private int inviteStatus;

        @SerializedName("invite_time")
        private String inviteTime;

        public int getActiveStatus() {
            return activeStatus;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public String getInviteTime() {
            // A missing or empty value yields the current epoch milliseconds as a decimal string,
            // so a caller parsing it gets now rather than an error; each such call returns a fresh
            // value, while toString still shows the raw field.
            if (TextUtils.isEmpty(inviteTime)) {
                return System.currentTimeMillis() + "";
            }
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

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "FriendsStatusBean{" +
                    "userId=" + userId +
                    ", activeStatus=" + activeStatus +
                    ", inviteStatus=" + inviteStatus +
                    ", inviteTime='" + inviteTime + '\'' +
                    '}';
        }
    }
}
