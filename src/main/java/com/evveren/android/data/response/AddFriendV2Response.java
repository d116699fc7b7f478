package com.evveren.android.data.response;

import com.evveren.android.data.RelationUser;

import e.j.d.w.c_2;

public class AddFriendV2Response {

    @c_2("relationship")
    Relationship relationship;

    /**
     * Returns null when relationship or its user is absent. Otherwise the RelationUser gets the
     * relationship's origin as its source before it is returned.
     */
    public RelationUser getRelationUser() {
        if (relationship != null && relationship.user != null) {
            RelationUser result = relationship.user.getRelationUser();
            result.setSource(relationship.source);
            return result;
        }
        return null;
    }

    @Override
    public String toString() {
        return "AddFriendV2Response{" +
                "relationship=" + relationship +
                '}';
    }

    /**
     * The from, to and create_date_ts values are all held as int.
     */
    public static class Relationship {
        @c_2("from")
        int fromUid;
        @c_2("to")
        int toUid;
        @c_2("status")
        int status;
        @c_2("origin")
        int source;
        @c_2("session")
        String session;
        @c_2("user")
        GetOldOtherUserV3Response user;
        @c_2("create_date_ts")
        int createAt;

        @Override
        public String toString() {
            return "Relationship{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", status=" + status +
                    ", source=" + source +
                    ", session='" + session + '\'' +
                    ", user=" + user +
                    ", createAt=" + createAt +
                    '}';
        }
    }
}
