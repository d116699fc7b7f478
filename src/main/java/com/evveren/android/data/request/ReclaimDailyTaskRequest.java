/*
 * Request body that adds a task name string under "task_name", stored as given by setTaskName.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimDailyTaskRequest extends BaseRequest {

    @SerializedName("task_name")
    private String taskName;

    public ReclaimDailyTaskRequest() {
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
