/*
 * Request body with an int user id under "target_uid" and message text under "message".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendMessageNotificationRequest extends BaseRequest {

    /**
     * Typed int here, unlike the long target_uid in several sibling requests, so a caller holding
     * a long id has to narrow it.
     */
    @SerializedName("target_uid")
    private int targetUid;
    @SerializedName("message")
    private String message;

    public SendMessageNotificationRequest() {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
