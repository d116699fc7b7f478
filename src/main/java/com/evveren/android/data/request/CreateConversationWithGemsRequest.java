/*
 * Request body for opening a conversation with gems with a target user, whose int uid is sent as
 * target_uid.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateConversationWithGemsRequest extends BaseRequest {

    @SerializedName("target_uid")
    int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Prefixes the superclass's toString, so inherited state shows in logs.
     */
    @Override
    public String toString() {
        return "CreateConversationWithGemsRequest{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
