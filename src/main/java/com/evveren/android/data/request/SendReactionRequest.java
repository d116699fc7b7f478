package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendReactionRequest extends BaseRequest {

    @c_2("room_id")
    private String roomId;
    @c_2("target_uid")
    private String targetUid;
    @c_2("reaction")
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
     * Takes a long but stores its decimal text; for example, 1234L becomes "1234".
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }
}
