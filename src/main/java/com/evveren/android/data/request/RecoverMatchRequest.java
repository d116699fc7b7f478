/*
 * Request body that adds a single long user id, written by Gson under "target_uid".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RecoverMatchRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    public RecoverMatchRequest() {
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
