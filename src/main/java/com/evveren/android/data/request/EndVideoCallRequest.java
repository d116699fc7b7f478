/*
 * Request body for ending a video call with a target user. The connect flag is sent as
 * call_connected, and targetUid as target_uid.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class EndVideoCallRequest extends BaseRequest {

    @SerializedName("call_connected")
    private boolean connect;

    @SerializedName("target_uid")
    private long targetUid;

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
