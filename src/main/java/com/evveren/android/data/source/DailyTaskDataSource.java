/*
 * Contract for a user's daily tasks. It reads and replaces the list, marks one task complete by
 * its String key, and counts completed tasks as an Integer.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface DailyTaskDataSource extends BaseDataSource {

    void getDailyTasks(OldUser currentUser, GetDataSourceCallback<List<DailyTask>> callback);

    void setDailyTasks(OldUser currentUser, List<DailyTask> dailyTaskList, SetDataSourceCallback<List<DailyTask>> callback);

    /**
     * Takes a taskKey rather than a DailyTask, and the updated task comes back through onUpdated.
     */
    void updateCompleteTask(OldUser currentUser, String taskKey, SetDataSourceCallback<DailyTask> callback);

    void getCompleteTaskCount(OldUser currentUser, GetDataSourceCallback<Integer> callback);

}
