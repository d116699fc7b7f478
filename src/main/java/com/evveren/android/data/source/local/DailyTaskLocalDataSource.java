package com.evveren.android.data.source.local;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.DailyTaskDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.DailyTaskDataSource;
import com.evveren.android.conversation.DbManager;

import j.a.b.a_2;
import j.a.b.m.h_2;
import j.a.b.m.j_2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps daily tasks in the local database, keyed by current user id.
 */
public class DailyTaskLocalDataSource implements DailyTaskDataSource {
    private static final Logger logger = LoggerFactory.getLogger(DailyTaskLocalDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getDailyTasks(OldUser currentUser, GetDataSourceCallback<List<DailyTask>> callback) {
        h_2<DailyTask> qb = DbManager.getInstance().getDaoSession().getDailyTaskDao().queryBuilder();
        qb.a(DailyTaskDao.Properties.CurrentUserId.a(Long.valueOf(currentUser.getUid())), new j_2[0]);
        List<DailyTask> dailyTaskList = qb.a().b().c();
        if (dailyTaskList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(dailyTaskList);
        }
    }

    @Override
    public void setDailyTasks(OldUser currentUser, List<DailyTask> dailyTaskList, SetDataSourceCallback<List<DailyTask>> callback) {
        a_2 dailyTaskDao = DbManager.getInstance().getDaoSession().getDailyTaskDao();
        dailyTaskDao.deleteAll();
        for (DailyTask dailyTask : dailyTaskList) {
            dailyTask.setCurrentUserId(currentUser.getUid());
        }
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
