/*
 * Second form of the add-friend request: it names the target by target_uid and adds the room and a
 * free-text context string.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AddFriendV2Request extends BaseRequest {

    @SerializedName("target_uid")
    int targetUid;

    @SerializedName("room_id")
    String roomId;

    @SerializedName("context")
    String context;

    public void setContext(String context) {
        this.context = context;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Starts with the superclass's toString, so inherited state appears in logs too. roomId is
     * printed without quotes.
     */
    @Override
    public String toString() {
        return "AddFriendV2Request{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                ", roomId=" + roomId +
                ", context='" + context + '\'' +
                '}';
    }
}
