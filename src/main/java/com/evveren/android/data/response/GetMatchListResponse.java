/*
 * Parses one page of matches, each pairing a single user with match metadata, plus has_next and
 * page_cursor for paging. The static convert turns the page into MatchRoom objects, one room per
 * entry, each holding exactly one OldMatchUser. Each user's JSON is parsed as a
 * GetOldOtherUserV3Response and converted before the per-room fields are copied onto it.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatchUser;

import java.util.ArrayList;
import java.util.List;

public class GetMatchListResponse extends BaseResponse {
    @SerializedName("list")
    private List<MatchRoomResponse> matchRoomList;

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("page_cursor")
    private String pageCursor;

    public boolean isHasNext() {
        return hasNext;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    public List<MatchRoomResponse> getMatchRoomList() {
        return matchRoomList;
    }

    /**
     * Returns an empty list, never null, when the response or its list is null; otherwise each
     * entry is converted in order.
     */
    public static List<MatchRoom> convert(GetMatchListResponse response) {
        List<MatchRoom> list = new ArrayList<>();
        if (response != null && response.getMatchRoomList() != null) {
            for (MatchRoomResponse res : response.getMatchRoomList()) {
                MatchRoom bean = MatchRoomResponse.convert(res);
                list.add(bean);
            }
        }
        return list;
    }


    /**
     * One list entry; the user key maps to a single GetOldOtherUserV3Response object.
     */
    public static class MatchRoomResponse {
        @SerializedName("type")
        private String type;
        @SerializedName("user")
        private GetOldOtherUserV3Response matchUserList;
        @SerializedName("matched_at")
        private long matchTime;
        @SerializedName("conversation_id")
        private String conversationId;
        @SerializedName("recover_paid")
        private boolean recoverPaid;
        @SerializedName("recover_target")
        private boolean recoverTarget;

        public String getType() {
            return type;
        }

        public long getMatchTime() {
            return matchTime;
        }

        public String getConversationId() {
            return conversationId;
        }

        public boolean isRecoverPaid() {
            return recoverPaid;
        }

        public boolean isRecoverTarget() {
            return recoverTarget;
        }

        public GetOldOtherUserV3Response getMatchUserList() {
            return matchUserList;
        }

        /**
         * Requires the user field to be non-null, because toOldMatchUser is called on it directly.
         * The match time, the type (stored as origin), the conversation id and both recover flags
         * are set on the converted user, which becomes the room's only member; the second
         * MatchRoom argument is null.
         */
        public static MatchRoom convert(MatchRoomResponse response) {
            List<OldMatchUser> users = new ArrayList<>();
            OldMatchUser user = response.getMatchUserList().toOldMatchUser();
            user.setMatchTime(response.getMatchTime());
            user.setOrigin(response.getType());
            user.setConversationId(response.getConversationId());
            user.setRecoverPaid(response.isRecoverPaid());
            user.setRecoverTarget(response.isRecoverTarget());
            users.add(user);
            return new MatchRoom(users, null);
        }

    }

}
