/*
 * Keeps daily tasks in the local greenDAO database, with each row tagged with the owner's uid.
 * Reads filter by that uid. A write first clears the whole table and then inserts the new list in
 * one transaction.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.DailyTaskDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.DailyTaskDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskLocalDataSource implements DailyTaskDataSource {
    private static final Logger logger = LoggerFactory.getLogger(DailyTaskLocalDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getDailyTasks(OldUser currentUser, GetDataSourceCallback<List<DailyTask>> callback) {
        QueryBuilder<DailyTask> qb = DbManager.getInstance().getDaoSession().getDailyTaskDao().queryBuilder();
        qb.where(DailyTaskDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<DailyTask> dailyTaskList = qb.build().forCurrentThread().list();
        // An empty result is reported as not available, never as an empty list.
        if (dailyTaskList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(dailyTaskList);
        }
    }

    @Override
    public void setDailyTasks(OldUser currentUser, List<DailyTask> dailyTaskList, SetDataSourceCallback<List<DailyTask>> callback) {
        AbstractDao dailyTaskDao = DbManager.getInstance().getDaoSession().getDailyTaskDao();
        // deleteAll clears the rows of every user, not only the current one; for example, saving
        // for user 2 also removes user 1's tasks.
        dailyTaskDao.deleteAll();
        for (DailyTask dailyTask : dailyTaskList) {
            // Each task is stamped with the uid after the wipe, so every inserted row belongs to
            // this user.
            dailyTask.setCurrentUserId(currentUser.getUid());
        }
        // The callback receives the same list that was stored, now carrying the owner uid.
        dailyTaskDao.insertOrReplaceInTx(dailyTaskList);
        callback.onUpdated(dailyTaskList);
    }

    @Override
    public void getCompleteTaskCount(OldUser currentUser, GetDataSourceCallback<Integer> getDataSourceCallback) {
    }

    @Override
    public void updateCompleteTask(OldUser currentUser, String taskId, SetDataSourceCallback<DailyTask> setDataSourceCallback) {
    }
}
