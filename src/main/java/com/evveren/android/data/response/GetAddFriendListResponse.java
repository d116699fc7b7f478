/*
 * Parses an invite_list of friend requests and turns each one into a FriendRequest model. Each
 * AddFriend holds the from and to ids, a session, a timestamp, an origin and an embedded user
 * profile. getFriendRequest flattens all of these into one object and derives a status from the
 * ids.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.FriendRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddFriendListResponse {

    /**
     * Stays null when invite_list is absent from the JSON.
     */
    @SerializedName("invite_list")
    List<AddFriend> addFriends;

    public List<AddFriend> getAddFriends() {
        return addFriends;
    }

    @Override
    public String toString() {
        return "GetAddFriendListResponse{" +
                "addFriends=" + addFriends +
                '}';
    }

    public static final class AddFriend {
        @SerializedName("from")
        int fromUid;
        @SerializedName("to")
        int toUid;
        @SerializedName("user")
        GetOldOtherUserV3Response user;
        @SerializedName("session")
        String session;
        /**
         * create_date_ts is held as an int and passed unchanged to setCreateAt.
         */
        @SerializedName("create_date_ts")
        int createAt;
        @SerializedName("origin")
        int source;

        /**
         * user must be non-null, because every profile value is read from it without a check.
         * banned becomes true only when the int is exactly 1.
         */
        public FriendRequest getFriendRequest() {
            FriendRequest friendRequest = new FriendRequest();
            friendRequest.setSession(session);
            friendRequest.setCreateAt(createAt);
            friendRequest.setSource(source);
            friendRequest.setUid(user.getUid());
            friendRequest.setGender(user.getGender());
            friendRequest.setBanned(user.getBanned() == 1);
            friendRequest.setPraise(user.getPraise());
            friendRequest.setFirstName(user.getFirstName());
            friendRequest.setBirthday(user.getBirthday());
            friendRequest.setUserName(user.getUserName());
            friendRequest.setAvatar(user.getAvatar());
            friendRequest.setCity(user.getCity());
            friendRequest.setCountry(user.getCountry());
            friendRequest.setMoney(user.getMoney());
            friendRequest.setMiniAvatar(user.getMiniAvatar());
            friendRequest.setInstagramId(user.getInstagramId());
            friendRequest.setSnapchatId(user.getSnapchatId());
            // Example: from 42 with user uid 42 gives status 2, and from 7 with user uid 42 gives
            // status 1. Only fromUid is compared; toUid is not consulted.
            friendRequest.setStatus(fromUid == user.getUid() ? 2 : 1);
            return friendRequest;
        }

        @Override
        public String toString() {
            return "AddFriend{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", user=" + user +
                    ", session='" + session + '\'' +
                    ", createAt=" + createAt +
                    ", source=" + source +
                    '}';
        }
    }
}
