/*
 * Pairs a user record with relation data (last deletion time, mute flag, session and room id) and
 * merges both into one OldRelationUser.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.OldRelationUser;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class GetRelationUserResponse {

    @SerializedName("user") private GetOldOtherUserV2Response user;
    /**
     * The short key del fills lastDeletedAt as a long; when the key is absent the value stays 0.
     */
    @SerializedName("del") private long lastDeletedAt;
    @SerializedName("mute") private boolean isMute;
    @SerializedName("session") private String session;
    @SerializedName("room_id") private String roomId;

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSession() {
        return session;
    }

    public GetOldOtherUserV2Response getUser() {
        return user;
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * Starts from the OldRelationUser built by the nested user, then overwrites it with this
     * response's four relation fields, so these values win over anything that conversion set for
     * them. user must not be null.
     */
    public OldRelationUser toOldRelationUser() {
        OldRelationUser relationUser = user.toOldRelationUser();
        relationUser.setLastDeletedAt(lastDeletedAt);
        relationUser.setIsMute(isMute);
        relationUser.setSession(session);
        relationUser.setRoomId(roomId);
        return relationUser;
    }

    @Override
    public String toString() {
        return "GetRelationUserResponse{"
            + "user="
            + user
            + ", lastDeletedAt="
            + lastDeletedAt
            + ", isMute="
            + isMute
            + ", session='"
            + session
            + '\''
            + ", roomId='"
            + roomId
            + '\''
            + '}';
    }
}
