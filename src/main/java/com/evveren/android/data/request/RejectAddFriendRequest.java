/*
 * Request body with an int user id under "target_uid"; toString puts the superclass's own toString
 * output before the id.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RejectAddFriendRequest extends BaseRequest {

    @SerializedName("target_uid")
    int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String toString() {
        return "RejectAddFriendRequest{" +
                "supper=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
