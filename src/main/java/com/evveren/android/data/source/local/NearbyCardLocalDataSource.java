/*
 * Caches nearby user cards per signed-in user in the local greenDAO table, scoped by CurrentUserId
 * from user.getUid(). setNearbyCardList either adds to or replaces the user's cards depending on
 * clearLocal, getNearbyCardList returns them, and removeNearbyCard drops one card by Uid. Results
 * go to the callback or FinishListener on the calling thread.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.NearbyCardUserDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyCardLocalDataSource {

    private static final Logger logger = LoggerFactory.getLogger(NearbyCardLocalDataSource.class);

    public void getNearbyCardList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao nearbyCardUserDao = daoSession.getNearbyCardUserDao();
        final QueryBuilder<NearbyCardUser> nearbyCardUserQueryBuilder = nearbyCardUserDao.queryBuilder();
        nearbyCardUserQueryBuilder.where(
                NearbyCardUserDao.Properties.CurrentUserId.eq(user.getUid())
        );
        final List<NearbyCardUser> nearbyCardUserList = nearbyCardUserQueryBuilder.list();
        logger.debug("get from local nearby card {}", nearbyCardUserList);
        // Always calls onLoaded, with an empty list when the user has no cards.
        dataSourceCallback.onLoaded(nearbyCardUserList);
    }

    public void setNearbyCardList(OldUser user, boolean clearLocal,
                                    final List<NearbyCardUser> nearbyCardUserList,
                                     final FinishListener<List<NearbyCardUser>> finishListener) {
        if (nearbyCardUserList.size() > 0) {
            for (NearbyCardUser nearbyCardUser: nearbyCardUserList) {
                // Cards are tagged with the owner id before any write so the CurrentUserId filters
                // in this class match them.
                nearbyCardUser.setCurrentUserId(user.getUid());
            }
        }
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao nearbyCardUserDao = daoSession.getNearbyCardUserDao();

        // With clearLocal true the user's existing cards are removed first, so the stored set
        // becomes exactly the new list; with false the new cards are merged in, and rows with the
        // same primary key are overwritten.
        if (clearLocal) {
            final QueryBuilder<NearbyCardUser> removeBuilder = nearbyCardUserDao.queryBuilder();
            removeBuilder.where(
                    NearbyCardUserDao.Properties.CurrentUserId.eq(user.getUid())
            );
            removeBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        }


        nearbyCardUserDao.insertOrReplaceInTx(nearbyCardUserList);
        logger.debug("setNearbyCardList {} to local data source", nearbyCardUserList);
        finishListener.onFinished(nearbyCardUserList);
    }


    public void removeNearbyCard(OldUser user, NearbyCardUser nearbyCardUser, final FinishListener<Boolean> finishListener) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao nearbyCardUserDao = daoSession.getNearbyCardUserDao();
        final QueryBuilder<NearbyCardUser> removeBuilder = nearbyCardUserDao.queryBuilder();
        removeBuilder.where(
                NearbyCardUserDao.Properties.CurrentUserId.eq(user.getUid())
                , NearbyCardUserDao.Properties.Uid.eq(Long.valueOf(nearbyCardUser.getUid()))
        );
        removeBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        logger.debug("remove nearby card {}");
        // Reports true even if no row matched.
        finishListener.onFinished(true);
    }
}
