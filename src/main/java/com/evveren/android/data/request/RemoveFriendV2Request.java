/*
 * Request body with a long user id under "target_uid"; toString embeds the superclass's toString,
 * e.g. RemoveFriendV2Request{super=<base text>targetUid=7}.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RemoveFriendV2Request extends BaseRequest {

    @SerializedName("target_uid")
    long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String toString() {
        return "RemoveFriendV2Request{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
