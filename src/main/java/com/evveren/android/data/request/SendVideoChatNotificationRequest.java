/*
 * Request body that adds a single long user id under "target_uid", 0 until setTargetUid is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendVideoChatNotificationRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    public SendVideoChatNotificationRequest() {
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
