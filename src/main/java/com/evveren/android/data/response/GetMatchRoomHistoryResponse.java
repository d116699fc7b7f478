/*
 * Parses a page of past match rooms, where each room carries a list of users, plus an is_next
 * paging flag. convert turns each room into a MatchRoom whose users come from
 * GetOldOtherUserV3Response.toOldMatchUser, with no extra per-room metadata.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatchUser;

import java.util.ArrayList;
import java.util.List;

public class GetMatchRoomHistoryResponse extends BaseResponse {

    @SerializedName("is_next")
    private boolean hasNext;
    @SerializedName("list")
    private List<MatchRoomResponse> matchRoomList;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<MatchRoomResponse> getMatchRoomList() {
        return matchRoomList;
    }

    /**
     * A null response or list gives an empty list; rooms keep their JSON order.
     */
    public static List<MatchRoom> convert(GetMatchRoomHistoryResponse response) {
        List<MatchRoom> list = new ArrayList<>();
        if (response != null && response.matchRoomList != null) {
            for (MatchRoomResponse res : response.getMatchRoomList()) {
                MatchRoom bean = MatchRoomResponse.convert(res);
                list.add(bean);
            }
        }
        return list;
    }

    public static class MatchRoomResponse {
        @SerializedName("user")
        private List<GetOldOtherUserV3Response> matchUserList;

        public List<GetOldOtherUserV3Response> getMatchUserList() {
            return matchUserList;
        }

        /**
         * The user list must be non-null. Each user in the room becomes one OldMatchUser in order,
         * so a room with two users yields a two-user MatchRoom.
         */
        public static MatchRoom convert(MatchRoomResponse response) {
            List<OldMatchUser> users = new ArrayList<>();

            for (GetOldOtherUserV3Response oldMatchUserV3Response : response.getMatchUserList()) {
                OldMatchUser user = oldMatchUserV3Response.toOldMatchUser();
                users.add(user);
            }

            return new MatchRoom(users, null);
        }
    }

}
