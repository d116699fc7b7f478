/*
 * Response wrapping one relationship record; getRelationUser converts its embedded user into a
 * RelationUser stamped with the relationship's origin and returns null when the record or its user
 * is missing.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.RelationUser;

import com.google.gson.annotations.SerializedName;

public class AddFriendV2Response {

    @SerializedName("relationship")
    Relationship relationship;

    public RelationUser getRelationUser() {
        // Both checks are needed, because the relationship object or its user may be absent from
        // the JSON and then stay null.
        if (relationship != null && relationship.user != null) {
            RelationUser result = relationship.user.getRelationUser();
            // The origin code sits on the relationship, not on the user, so it is copied onto the
            // converted user before the result is returned.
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
     * Raw relationship record; outside toString, only source and user are read.
     */
    public static class Relationship {
        @SerializedName("from")
        int fromUid;
        @SerializedName("to")
        int toUid;
        @SerializedName("status")
        int status;
        @SerializedName("origin")
        int source;
        @SerializedName("session")
        String session;
        @SerializedName("user")
        GetOldOtherUserV3Response user;
        @SerializedName("create_date_ts")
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
