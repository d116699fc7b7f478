/*
 * Keeps the filter entry list in the local greenDAO database as one table shared across users,
 * since neither method filters or stamps rows by the current user. Reads return the whole table or
 * report it as not available. A write clears the table and then inserts the new list.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.FilterEntry;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.FilterEntryDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterEntryLocalDataSource implements FilterEntryDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FilterEntryLocalDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getFilterEntryList(OldUser currentUser, GetDataSourceCallback<List<FilterEntry>> callback) {
        // The query has no conditions, so every stored entry is returned regardless of
        // currentUser.
        List<FilterEntry> filterEntryList = DbManager.getInstance().getDaoSession().getFilterEntryDao().queryBuilder().build().forCurrentThread().list();
        logger.debug("get filter list from local data source {}", filterEntryList);
        // An empty table is reported as not available, never as an empty list.
        if (filterEntryList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(filterEntryList);
        }
    }

    @Override
    public void setFilterEntryList(OldUser currentUser, List<FilterEntry> newFilterEntryList, SetDataSourceCallback<List<FilterEntry>> callback) {
        AbstractDao filterEntryDao = DbManager.getInstance().getDaoSession().getFilterEntryDao();
        // Deleting everything first makes the stored set equal the new list; an empty list leaves
        // the table empty.
        filterEntryDao.deleteAll();
        filterEntryDao.insertOrReplaceInTx(newFilterEntryList);
        callback.onUpdated(newFilterEntryList);
    }
}
