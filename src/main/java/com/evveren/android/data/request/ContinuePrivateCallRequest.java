/*
 * Request body for continuing a private call with a target user. duration is a long in the
 * caller's unit and is sent as 0 if unset.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ContinuePrivateCallRequest extends BaseRequest {

    @SerializedName("duration")
    private long duration;

    @SerializedName("target_uid")
    private long targetUid;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
