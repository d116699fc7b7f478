/*
 * Keeps each signed-in user's friend requests in the local greenDAO FRIEND_REQUEST table, scoping
 * all reads and deletes by CurrentUserId taken from user.getUid(). The list setter replaces the
 * user's whole set, while the single-item setter, getter and remover act on one request picked by
 * Uid. The read-status update marks all of the user's requests in a single SQL statement. Results
 * go to the callback on the calling thread.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.FriendRequest;
import com.evveren.android.data.FriendRequestDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendRequestDataSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendRequestLocalDataSource implements FriendRequestDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FriendRequestLocalDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void setFriendRequestList(OldUser user, final List<FriendRequest> friendRequestList, final BaseDataSource.SetDataSourceCallback<List<FriendRequest>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao friendRequestDao = daoSession.getFriendRequestDao();

        List<Long> uidList = new ArrayList<>();
        for (FriendRequest request: friendRequestList) {
            // Every request is tagged with the owner id so it matches the CurrentUserId filter
            // used by the getters and deletes below.
            request.setCurrentUserId(user.getUid());
            uidList.add(Long.valueOf(request.getUid()));
        }
        
        QueryBuilder<FriendRequest> friendRequestQueryBuilder = friendRequestDao.queryBuilder();
        friendRequestQueryBuilder.where(
                FriendRequestDao.Properties.CurrentUserId.eq(user.getUid())
        );
        // Deletes only this user's stored requests; with an empty input list the user is left with
        // no requests at all.
        friendRequestQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        logger.debug("set friend request to local data source {}", friendRequestList);

        // Writes all requests in one transaction, replacing any row that has the same primary key.
        friendRequestDao.insertOrReplaceInTx(friendRequestList);
        dataSourceCallback.onUpdated(friendRequestList);
    }

    @Override
    public void getFriendRequestList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();

        final AbstractDao friendRequestDao = daoSession.getFriendRequestDao();
        final QueryBuilder<FriendRequest> friendRequestQueryBuilder = friendRequestDao.queryBuilder();
        friendRequestQueryBuilder.where(
                FriendRequestDao.Properties.CurrentUserId.eq(user.getUid())
        );
        // Sorting by CreateAt descending puts the largest CreateAt value first in the list handed
        // to onLoaded.
        friendRequestQueryBuilder.orderDesc(FriendRequestDao.Properties.CreateAt);
        final List<FriendRequest> friendRequestList = friendRequestQueryBuilder.build().forCurrentThread().list();

        if (friendRequestList.isEmpty()) {
            logger.debug("no data in local data source");
            dataSourceCallback.onDataNotAvailable();
        } else {
            logger.debug("get friend request from local data source {}", friendRequestList);
            dataSourceCallback.onLoaded(friendRequestList);
        }
    }


    @Override
    public void setFriendRequest(OldUser user, final FriendRequest request, final BaseDataSource.SetDataSourceCallback<FriendRequest> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao friendRequestDao = daoSession.getFriendRequestDao();
        request.setCurrentUserId(user.getUid());
        // Upserts one request; the user's other requests stay as they are.
        friendRequestDao.insertOrReplace(request);
        dataSourceCallback.onUpdated(request);
    }

    @Override
    public void getFriendRequest(OldUser user, int uid, final BaseDataSource.GetDataSourceCallback<FriendRequest> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao friendRequestDao = daoSession.getFriendRequestDao();
        final QueryBuilder<FriendRequest> friendRequestQueryBuilder = friendRequestDao.queryBuilder();
        friendRequestQueryBuilder.where(
                FriendRequestDao.Properties.CurrentUserId.eq(user.getUid()),
                FriendRequestDao.Properties.Uid.eq(uid)
        );
        // unique() returns null when nothing matches and throws if the user has more than one row
        // with this Uid.
        final FriendRequest request = friendRequestQueryBuilder.build().forCurrentThread().unique();
        if (request == null) {
            logger.debug("no such data uid = {}", uid);
            dataSourceCallback.onDataNotAvailable();
        } else {
            logger.debug("get friend request from local data source {}", request);
            dataSourceCallback.onLoaded(request);
        }
    }

    @Override
    public void removeFriendRequest(OldUser user, int uid, final BaseDataSource.SetDataSourceCallback<Boolean> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao friendRequestDao = daoSession.getFriendRequestDao();

        final QueryBuilder<FriendRequest> friendRequestQueryBuilder = friendRequestDao.queryBuilder();
        friendRequestQueryBuilder.where(
                FriendRequestDao.Properties.CurrentUserId.eq(user.getUid()),
                FriendRequestDao.Properties.Uid.eq(uid)
        );
        // The callback gets true whether or not a row matched, so it does not tell the caller that
        // anything was removed.
        friendRequestQueryBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

        dataSourceCallback.onUpdated(true);
    }

    @Override
    public void setFriendRequestReadStatus(OldUser user, final BaseDataSource.SetDataSourceCallback<Boolean> dataSourceCallback) {
        final AbstractDaoMaster daoMaster = DbManager.getInstance().getDaoMaster();
        final boolean isRead = true;
        // Column names come from the generated DAO properties and only the table name is written
        // by hand; one statement updates every request of the user at once.
        final String sql = "update FRIEND_REQUEST set " +
                FriendRequestDao.Properties.IsRead.columnName + "=? where " +
                FriendRequestDao.Properties.CurrentUserId.columnName + "=?";
        // Raw SQL goes straight to the database and bypasses greenDAO's entity cache.
        daoMaster.getDatabase().execSQL(sql, new Object[]{isRead, user.getUid()});
        // Clearing the session drops cached FriendRequest objects that still hold the old IsRead
        // value, so the next query reloads them from the table.
        DbManager.getInstance().getDaoSession().clear();
        dataSourceCallback.onUpdated(isRead);
    }
}
