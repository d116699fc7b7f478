/*
 * Request body that adds one long user id, which Gson writes under the key "target_id"; it stays 0
 * until setTargetUid is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class NearbyLikeRequest extends BaseRequest {

    @SerializedName("target_id")
    private long targetUid;

    public NearbyLikeRequest() {
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
