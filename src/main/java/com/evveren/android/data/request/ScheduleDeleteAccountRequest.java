/*
 * Request body that adds one reason string; lacking @SerializedName, Gson keys it "reason" from
 * the field name.
 */
package com.evveren.android.data.request;

public class ScheduleDeleteAccountRequest extends BaseRequest {

    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }
}
