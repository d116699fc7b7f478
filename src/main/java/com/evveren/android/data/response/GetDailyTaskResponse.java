/*
 * Gson-mapped reply holding a remind flag and a tasks object, which splits into one optional
 * streak task and a list of titled groups of task items. getDailyTaskList flattens both parts into
 * one list of DailyTask entries: the streak task comes first, then each group's items in JSON
 * order, and each group's title is copied onto its items. The nested classes only carry JSON
 * fields; all conversion happens in that one method.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.DailyTask;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDailyTaskResponse extends BaseResponse {

  /**
   * Mapped from the remind_me key. It stays false when the key is absent, because Gson leaves
   * unmatched fields at their defaults.
   */
  @SerializedName("remind_me")
  private boolean remindMe;

  @SerializedName("tasks")
  private GetDailyTask tasks;

  /**
   * Builds a fresh list on every call, so callers may change it freely. Reads tasks and its groups
   * list without checks, so both keys are expected in the reply.
   */
  public List<DailyTask> getDailyTaskList() {
    List<DailyTask> taskList = new ArrayList<>();
    // The streak task is optional; when rowdays is missing, the list starts with the group items.
    // For example, a rowdays entry plus two groups of 3 and 2 items gives 6 entries, with rowdays
    // at index 0.
    if (tasks.getRowdaysTask() != null) {
      DailyTask rowdaysTask = new DailyTask();
      rowdaysTask.setTaskName("rowdays");
      rowdaysTask.setTaskStatus(tasks.getRowdaysTask().getStatus());
      rowdaysTask.setDayStreak(tasks.getRowdaysTask().getDayStreak());
      // Reward fields are filled only when the streak task came with a reward object; otherwise
      // the DailyTask keeps its own defaults for them. Unlike group items, no reward day is copied
      // here.
      if (tasks.getRowdaysTask().getItemReward() != null) {
        rowdaysTask.setRewardCount(tasks.getRowdaysTask().getItemReward().getAmount());
        rowdaysTask.setRewardType(tasks.getRowdaysTask().getItemReward().getType());
        rowdaysTask.setRewardName("rowdays");
      }
      taskList.add(rowdaysTask);
    }
    // Items are appended in group order, then item order. Each item's reward is read directly, so
    // every group item needs a reward object.
    for (GetDailyTask.GroupTaskList groupTaskList : tasks.getGroupTaskList()) {
      for (GetDailyTask.GroupTaskList.TaskItem taskItem : groupTaskList.getTaskList()) {
        DailyTask dailyTask = new DailyTask();
        dailyTask.setTaskName(taskItem.getName());
        dailyTask.setTaskStatus(taskItem.getStatus());
        dailyTask.setRewardType(taskItem.getItemReward().getType());
        dailyTask.setRewardCount(taskItem.getItemReward().getAmount());
        dailyTask.setRewardDay(taskItem.getItemReward().getDay());

        dailyTask.setTarget(taskItem.getTarget());
        dailyTask.setTitle(taskItem.getTitle());

        // The group title is repeated on every item, so the flat list still records which group
        // each entry came from.
        dailyTask.setGroupTitle(groupTaskList.getGroupTitle());
        taskList.add(dailyTask);
      }
    }
    return taskList;
  }

  public boolean isRemindMe() {
    return remindMe;
  }

  public static class GetDailyTask {

    @SerializedName("rowdays")
    private RowdaysTask rowdaysTask;

    @SerializedName("groups")
    private List<GroupTaskList> mGroupTaskList;

    public List<GroupTaskList> getGroupTaskList() {
      return mGroupTaskList;
    }

    public RowdaysTask getRowdaysTask() {
      return rowdaysTask;
    }

    public static class GroupTaskList {

      /**
       * Bound to the literal JSON key group_tile; the annotation value, not the field name,
       * decides which key fills the title.
       */
      @SerializedName("group_tile")
      String groupTitle;

      @SerializedName("list")
      List<TaskItem> taskList;

      public String getGroupTitle() {
        return groupTitle;
      }

      public List<TaskItem> getTaskList() {
        return taskList;
      }

      public static class TaskItem {
        @SerializedName("name")
        private String name;

        @SerializedName("status")
        private String status;

        @SerializedName("target")
        private String target;

        @SerializedName("title")
        private String title;

        @SerializedName("reward")
        private TaskItemReward itemReward;

        public TaskItemReward getItemReward() {
          return itemReward;
        }

        public String getName() {
          return name;
        }

        public String getStatus() {
          return status;
        }

        public String getTarget() {
          return target;
        }

        public String getTitle() {
          return title;
        }

        /**
         * Carries the same three fields as RowdaysTask.TaskReward, kept as a separate type for
         * group items.
         */
        public static class TaskItemReward {

          @SerializedName("amount")
          private int amount;

          @SerializedName("day")
          private int day;

          @SerializedName("type")
          private String type;

          public int getAmount() {
            return amount;
          }

          public int getDay() {
            return day;
          }

          public String getType() {
            return type;
          }
        }
      }
    }

    /**
     * Streak task read from the rowdays key: its streak length, status text and optional reward.
     */
    public static class RowdaysTask {

      @SerializedName("day_streak")
      private int dayStreak;

      @SerializedName("reward")
      private TaskReward itemReward;

      @SerializedName("status")
      private String status;

      public int getDayStreak() {
        return dayStreak;
      }

      public TaskReward getItemReward() {
        return itemReward;
      }

      public String getStatus() {
        return status;
      }

      public static class TaskReward {

        @SerializedName("amount")
        private int amount;

        @SerializedName("day")
        private int day;

        @SerializedName("type")
        private String type;

        public int getAmount() {
          return amount;
        }

        public int getDay() {
          return day;
        }

        public String getType() {
          return type;
        }
      }
    }
  }
}
