/*
 * Request body reporting a user: the target's numeric id under target_uid and a reason string.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UserReportRequest extends BaseRequest {


    @SerializedName("target_uid")
    private long uid;

    @SerializedName("reason")
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Unlike the other toString methods here, reason is printed without quotes, so a null
        // reason shows as null.
        return "UserReportRequest{" +
                "uid=" + uid +
                ", reason=" + reason +
                '}';
    }
}
