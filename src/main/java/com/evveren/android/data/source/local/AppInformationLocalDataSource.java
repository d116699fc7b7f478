/*
 * Stores AppInformation rows in the local greenDAO database, scoped to the current user's uid
 * through a CurrentUserId column. Reads return every row for that user as a map keyed by getKey(),
 * and writes stamp each entry with the uid before saving. The per-type getters all report
 * onDataNotAvailable, so typed data has to be read from the keyed map. Every query runs on the
 * calling thread through forCurrentThread, and each callback fires before its method returns.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.AppInformationDao;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppUserOptionsInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.AppInformationDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationLocalDataSource implements AppInformationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationLocalDataSource.class);

    /**
     * Empty, since this source keeps no in-memory state to reset.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void getAppInformations(OldUser currentUser, GetDataSourceCallback<Map<String, AppInformation>> callback) {
        QueryBuilder<AppInformation> queryBuilder = DbManager.getInstance().getDaoSession().getAppInformationDao().queryBuilder();
        // Filters to rows owned by the current user; the empty varargs array adds no further
        // conditions.
        queryBuilder.where(AppInformationDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<AppInformation> informationList = queryBuilder.build().forCurrentThread().list();
        // An empty result goes to onDataNotAvailable, never to onLoaded with an empty map.
        if (informationList.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        }
        Map<String, AppInformation> appInformationMap = new HashMap<>();
        // Rows sharing a key collapse to the last one listed; for example, two rows with key "x"
        // leave only the second in the map.
        for (AppInformation info : informationList) {
            appInformationMap.put(info.getKey(), info);
        }
        logger.debug("getAppInformations from local data source {}", appInformationMap);
        callback.onLoaded(appInformationMap);
    }

    @Override
    public void setAppInformation(OldUser currentUser, AppInformation information, SetDataSourceCallback<AppInformation> callback) {
        // The owner uid is set on the caller's own object before saving, so that instance is
        // changed too.
        information.setCurrentUserId(currentUser.getUid());
        // insertOrReplace overwrites an existing row with the same primary key instead of failing.
        DbManager.getInstance().getDaoSession().getAppInformationDao().insertOrReplace(information);
        logger.debug("set appinformation to local data source {}", information);
        callback.onUpdated(information);
    }

    @Override
    public void setAppInformations(OldUser currentUser, List<AppInformation> informationList, SetDataSourceCallback<List<AppInformation>> callback) {
        // Each entry gets the owner uid first, so the rows inserted below belong to this user.
        for (AppInformation information : informationList) {
            information.setCurrentUserId(currentUser.getUid());
        }
        // The old rows are loaded and deleted in one transaction, then the new list is inserted in
        // a second.
        AbstractDao dao = DbManager.getInstance().getDaoSession().getAppInformationDao();
        // this user's stored set is replaced as a whole
        dao.deleteInTx(DbManager.getInstance().getDaoSession().getAppInformationDao().queryBuilder()
                .where(AppInformationDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0])
                .build().forCurrentThread().list());
        // Rows of other users are untouched, because only this user's rows were deleted first.
        dao.insertOrReplaceInTx(informationList);
        logger.debug("setAppInformations to local data source {}", informationList);
        callback.onUpdated(informationList);
    }

    /**
     * Always reports not available here; the log line points callers to getAppInformations.
     */
    @Override
    public void getAppConfigInformation(OldUser currentUser, GetDataSourceCallback<AppConfigInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    /**
     * Same as getAppConfigInformation: always not available.
     */
    @Override
    public void getAppVersionInformation(OldUser currentUser, GetDataSourceCallback<AppVersionInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    /**
     * Same as getAppConfigInformation: always not available.
     */
    @Override
    public void getAppUserOptionsInformation(OldUser currentUser, GetDataSourceCallback<AppUserOptionsInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    /**
     * Same as getAppConfigInformation: always not available.
     */
    @Override
    public void getAppNoticeInformation(OldUser currentUser, GetDataSourceCallback<AppNoticeInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    /**
     * Same as getAppConfigInformation: always not available.
     */
    @Override
    public void getAppNearbyOptionInformation(OldUser currentUser, GetDataSourceCallback<AppNearbyOptionInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }
}
