package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class RemindDailyTaskRequest extends BaseRequest {
    /**
     * Annotated "enabled"; stays false until setEnableRemind(true) is called.
     */
    @c_2("enabled")
    private boolean enableRemind;

    public RemindDailyTaskRequest() {
    }

    public void setEnableRemind(boolean enableRemind) {
        this.enableRemind = enableRemind;
    }
}
