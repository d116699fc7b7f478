package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendMessageNotificationRequest extends BaseRequest {

    /**
     * Uid is held as an int, so values beyond int range cannot be set.
     */
    @c_2("target_uid")
    private int targetUid;
    @c_2("message")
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
