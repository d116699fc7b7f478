/*
 * Request body whose enableRemind flag is serialized under the key "enabled"; it is false until
 * setEnableRemind is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RemindDailyTaskRequest extends BaseRequest {
    @SerializedName("enabled")
    private boolean enableRemind;

    public RemindDailyTaskRequest() {
    }

    public void setEnableRemind(boolean enableRemind) {
        this.enableRemind = enableRemind;
    }
}
