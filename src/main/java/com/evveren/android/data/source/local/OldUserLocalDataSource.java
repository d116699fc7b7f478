/*
 * Reads and writes the local copy of a user row, looked up by uid. The three-argument set merges:
 * it reads the stored row and copies some locally kept counters and times from it into the
 * incoming object before replacing the row, so an incoming copy does not wipe them. With no stored
 * row, the incoming object is inserted as it is. The two-argument set does nothing.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.OldUserDao;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldUserDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUserLocalDataSource implements OldUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldUserLocalDataSource.class);

    @Override
    public void refresh() {

    }

    /**
     * The token argument is not used; lookup is by uid alone. forCurrentThread returns a query
     * instance usable on the calling thread.
     */
    @Override
    public void get(String token, long uid, BaseDataSource.GetDataSourceCallback<OldUser> callback) {
        QueryBuilder<OldUser> queryBuilder = DbManager.getInstance().getDaoSession().getOldUserDao().queryBuilder();
        queryBuilder.where(OldUserDao.Properties.Uid.eq(uid));
        OldUser oldUser = queryBuilder.build().forCurrentThread().unique();
        if (oldUser == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get olduser {} from local source", oldUser);
            callback.onLoaded(oldUser);
        }
    }


    @Override
    public void set(final OldUser oldUser, BaseDataSource.SetDataSourceCallback<OldUser> callback) {
    }

    /**
     * With isLocalOnly true, only today's like and swipe counts and the nearby swipe clear data
     * are carried over from the stored row. With false, the further prime, trial, match-count and
     * punish fields below are carried over as well.
     */
    public void set(final OldUser oldUser, final boolean isLocalOnly,
                    final BaseDataSource.SetDataSourceCallback<OldUser> callback) {
        get("", oldUser.getUid(), new BaseDataSource.GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(OldUser user) {
                AbstractDao<OldUser, Long> oldUserDao = DbManager.getInstance().getDaoSession().getOldUserDao();
                // 保留的数据

                oldUser.setTodayLikeTimes(user.getTodayLikeTimes());
                oldUser.setTodaySwipeTimes(user.getTodaySwipeTimes());
                oldUser.setNearby_last_swipe_clear_data(user.getNearby_last_swipe_clear_data());
                if (!isLocalOnly) {
                    oldUser.setEnableShowNearbyChange(user.getEnableShowNearbyChange());
                    oldUser.setLastCreateCovTime(user.getLastCreateCovTime());
                    oldUser.setCreateCovTime(user.getCreateCovTime());
                    oldUser.setLastShowPrimeGuideBar(user.getLastShowPrimeGuideBar());
                    oldUser.setLastShowPrimeGemsPackageGuideTime(user.getLastShowPrimeGemsPackageGuideTime());
                    oldUser.setLastShowPrimePurchaseGuideTime(user.getLastShowPrimePurchaseGuideTime());

                    oldUser.setReceiveMatchCountOneDay(user.getReceiveMatchCountOneDay());
                    oldUser.setLessThanEightSecondsCountOneDay(user.getLessThanEightSecondsCountOneDay());

                    oldUser.setIsPrimeTrial(user.getIsPrimeTrial());
                    oldUser.setRemainTrialCount(user.getRemainTrialCount());
                    oldUser.setLastPrimeTrialTime(user.getLastPrimeTrialTime());

                    oldUser.setLastReceiveMatchTime(user.getLastReceiveMatchTime());
                    oldUser.setLastLessEightSecondsTime(user.getLastLessEightSecondsTime());
                    oldUser.setZeroTrialRemainCount(user.getZeroTrialRemainCount());

                    // 遮罩罚时数据
                    oldUser.setLevel_skip_punish(user.getLevel_skip_punish());
                    oldUser.setEnd_skip_punish(user.getEnd_skip_punish());
                }
                // Replaces the stored row with the merged object, which is also what the callback
                // receives.
                oldUserDao.insertOrReplace(oldUser);
                callback.onUpdated(oldUser);
            }

            @Override
            public void onDataNotAvailable() {
                // 第一次存数据库
                AbstractDao<OldUser, Long> oldUserDao = DbManager.getInstance().getDaoSession().getOldUserDao();
                // No stored row for this uid, so the incoming object is written without any merge.
                oldUserDao.insertOrReplace(oldUser);
                callback.onUpdated(oldUser);
            }
        });
    }
}
