package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class ReclaimDailyTaskRequest extends BaseRequest {

    /**
     * Task name is passed through as given; null until setTaskName runs.
     */
    @c_2("task_name")
    private String taskName;

    public ReclaimDailyTaskRequest() {
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
