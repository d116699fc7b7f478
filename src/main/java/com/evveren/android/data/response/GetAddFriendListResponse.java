package com.evveren.android.data.response;

import com.evveren.android.data.FriendRequest;

import e.j.d.w.c_2;

import java.util.List;

public class GetAddFriendListResponse {

    @c_2("invite_list")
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

    /**
     * One friend invite. user holds the profile that is copied into the FriendRequest.
     */
    public static final class AddFriend {
        @c_2("from")
        int fromUid;
        @c_2("to")
        int toUid;
        @c_2("user")
        GetOldOtherUserV3Response user;
        @c_2("session")
        String session;
        @c_2("create_date_ts")
        int createAt;
        @c_2("origin")
        int source;

        /**
         * user must be non-null. Banned is true only when getBanned() returns 1.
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
            // Status is 2 when fromUid equals the embedded user's uid, otherwise 1, including when
            // neither fromUid nor toUid matches.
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
