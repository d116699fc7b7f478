/*
 * Wraps the greenDAO LogDataDao as a process singleton: init must run once with a Context before
 * getInstance returns anything but null. Saving and clearing do something only when
 * BuildFlags.LOG_ENABLED is set, while reads go to the table either way.
 */
package com.evveren.android.util;

import android.content.Context;

import com.evveren.android.BuildFlags;
import com.evveren.android.data.LogData;
import com.evveren.android.data.LogDataDao;
import com.evveren.android.mvp.log.DatabaseManager;

import java.util.List;

public class LogDataManager {

    private LogDataDao dao;
    private static LogDataManager instance;

    public LogDataManager(Context context) {
        dao = DatabaseManager.getInstance(context).getSession().getLogDataDao();
    }

    /**
     * Only the first call creates the instance; later calls and their contexts are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new LogDataManager(context);
        }
    }

    public static LogDataManager getInstance() {
        return instance;
    }

    public List<LogData> loadAll() {
        return dao.loadAll();
    }

    public void saveLog(LogData data) {
        if (!BuildFlags.LOG_ENABLED) {
            return;
        }
        // insertOrReplace overwrites a row with the same key instead of failing.
        dao.insertOrReplace(data);
    }

    public boolean clearLogs() {
        if (!BuildFlags.LOG_ENABLED) {
            return false;
        }
        // Returns true only when logging is on and deleteAll finishes without throwing.
        boolean clearSuccess = false;
        try {
            dao.deleteAll();
            clearSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clearSuccess;
    }

    public List<LogData> queryByDataType(int dataType) {
        org.greenrobot.greendao.query.QueryBuilder<LogData> builder = dao.queryBuilder();
        // The empty array adds no further conditions, so rows match on DataType alone.
        builder.where(LogDataDao.Properties.DataType.eq(dataType), new org.greenrobot.greendao.query.WhereCondition[0]);
        return builder.build().list();
    }
}
