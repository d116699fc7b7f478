/*
 * Request body naming the user to block. Gson sends targetUid as target_uid, or 0 if it was never
 * set.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class BlockRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
