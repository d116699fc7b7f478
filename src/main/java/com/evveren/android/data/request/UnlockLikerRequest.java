/*
 * Request body holding one numeric target id under target_id; if it is never set it serializes as
 * 0.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UnlockLikerRequest extends BaseRequest {
    @SerializedName("target_id")
    private long targetId;

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
