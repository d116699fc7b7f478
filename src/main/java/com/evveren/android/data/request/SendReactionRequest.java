/*
 * Request body naming a room, a recipient and a reaction string, keyed "room_id", "target_uid" and
 * "reaction".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendReactionRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("target_uid")
    private String targetUid;
    @SerializedName("reaction")
    private String reaction;

    public SendReactionRequest() {
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Takes a long but stores its decimal text, so 42L is sent as the JSON string "42" rather than
     * a number.
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }
}
