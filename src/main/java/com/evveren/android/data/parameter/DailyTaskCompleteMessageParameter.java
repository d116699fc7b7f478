/*
 * Gson model of a daily-task-complete message, holding the text from the content key and the name
 * from task_name.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class DailyTaskCompleteMessageParameter {

      @SerializedName("content")
      private String content;

      @SerializedName("task_name")
      private String taskName;

      public String getContent() {
            return content;
      }

      public String getTaskName() {
            return taskName;
      }
}
