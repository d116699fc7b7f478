/*
 * Stores and reads one signed-in user's friend relations in the local greenDAO database, scoping
 * every query and delete by the CurrentUserId column taken from user.getUid(). Each method fetches
 * the DaoSession from DbManager, runs its query or write on the calling thread, and reports to the
 * callback before it returns. Writes stamp the owner id onto the entities first, so rows for
 * different signed-in users share one table and each reader sees only its own. List reads keep
 * only rows whose IsFriend is true, and some also narrow by the Source column.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.RelationUserDao;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendDataSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendLocalDataSource implements FriendDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FriendLocalDataSource.class);

    /**
     * Replaces the user's whole friend set in this order: stamp the owner id, delete the user's
     * rows, bulk insert, clear the cache, then hand the same list object back through the
     * callback.
     */
    @Override
    public void setFriendList(final OldUser user, final List<RelationUser> friendList, final BaseDataSource.SetDataSourceCallback<List<RelationUser>> dataSourceCallback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao relationUserDao = daoSession.getRelationUserDao();

        // The owner id must be set before the insert, or the new rows would not match the
        // CurrentUserId filter that every reader here applies.
        for (RelationUser friend : friendList) {
            friend.setCurrentUserId(user.getUid());
        }
        // Only this user's rows are deleted, so after the insert they are exactly friendList.
        relationUserDao.queryBuilder().where(RelationUserDao.Properties.CurrentUserId.eq(user.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // insertOrReplace overwrites any row with the same primary key instead of failing; with an
        // empty friendList the user's rows are simply removed.
        relationUserDao.insertOrReplaceInTx(friendList);
        // The delete above does not detach cached entities, so the session's identity cache is
        // cleared here to keep later reads from returning stale objects for rows that are gone.
        daoSession.clear();
        dataSourceCallback.onUpdated(friendList);
    }

    @Override
    public void setFriend(OldUser user, final RelationUser friend, final BaseDataSource.SetDataSourceCallback<RelationUser> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao relationUserDao = daoSession.getRelationUserDao();
        friend.setCurrentUserId(user.getUid());
        // Writes the single relation without touching the user's other rows; an existing row with
        // the same primary key is replaced.
        relationUserDao.insertOrReplace(friend);
        dataSourceCallback.onUpdated(friend);
    }

    @Override
    public void getFriend(OldUser user, int uid, final BaseDataSource.GetDataSourceCallback<RelationUser> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao relationUserDao = daoSession.getRelationUserDao();

        final QueryBuilder<RelationUser> relationUserQueryBuilder = relationUserDao.queryBuilder();
        // All three conditions are ANDed, so a stored relation whose IsFriend is false is reported
        // as not available, the same as a missing one.
        relationUserQueryBuilder.where(
                RelationUserDao.Properties.CurrentUserId.eq(user.getUid()),
                RelationUserDao.Properties.Uid.eq(uid),
                RelationUserDao.Properties.IsFriend.eq(true)
        );
        // unique() returns null when nothing matches and throws if more than one row matches, so
        // the table must hold at most one friend row per owner and uid.
        final RelationUser relationUser = relationUserQueryBuilder.build().forCurrentThread().unique();
        if (relationUser != null) {
            dataSourceCallback.onLoaded(relationUser);
        } else {
            dataSourceCallback.onDataNotAvailable();
        }
    }

    @Override
    public void getFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();

        final AbstractDao relationUserDao = daoSession.getRelationUserDao();

        final QueryBuilder<RelationUser> relationUserQueryBuilder = relationUserDao.queryBuilder();
        relationUserQueryBuilder.where(
                RelationUserDao.Properties.CurrentUserId.eq(user.getUid()),
                RelationUserDao.Properties.IsFriend.eq(true)
        );
        final List<RelationUser> relationUsers = relationUserQueryBuilder.build().forCurrentThread().list();

        logger.debug("get friend list from local data source {}", relationUsers);

        // An empty result goes to onDataNotAvailable, so onLoaded never receives an empty list
        // from this method.
        if (relationUsers.isEmpty()) {
            dataSourceCallback.onDataNotAvailable();
        } else {
            dataSourceCallback.onLoaded(relationUsers);
        }
    }

    @Override
    public void getHollaFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();

        final AbstractDao relationUserDao = daoSession.getRelationUserDao();

        final QueryBuilder<RelationUser> relationUserQueryBuilder = relationUserDao.queryBuilder();
        // Same filter as getFriendList plus Source equal to 0; the two methods below differ only
        // in the Source value they require, 2 and 1.
        relationUserQueryBuilder.where(
                RelationUserDao.Properties.CurrentUserId.eq(user.getUid()),
                RelationUserDao.Properties.IsFriend.eq(true),
                RelationUserDao.Properties.Source.eq(0)
        );
        final List<RelationUser> relationUsers = relationUserQueryBuilder.build().forCurrentThread().list();

        logger.debug("get holla friend list from local data source {}", relationUsers);

        if (relationUsers.isEmpty()) {
            dataSourceCallback.onDataNotAvailable();
        } else {
            dataSourceCallback.onLoaded(relationUsers);
        }
    }

    @Override
    public void getFacebookFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();

        final AbstractDao relationUserDao = daoSession.getRelationUserDao();

        final QueryBuilder<RelationUser> relationUserQueryBuilder = relationUserDao.queryBuilder();
        relationUserQueryBuilder.where(
                RelationUserDao.Properties.CurrentUserId.eq(user.getUid()),
                RelationUserDao.Properties.IsFriend.eq(true),
                RelationUserDao.Properties.Source.eq(2)
        );
        final List<RelationUser> relationUsers = relationUserQueryBuilder.build().forCurrentThread().list();

        logger.debug("get facebook friend list from local data source {}", relationUsers);

        if (relationUsers.isEmpty()) {
            dataSourceCallback.onDataNotAvailable();
        } else {
            dataSourceCallback.onLoaded(relationUsers);
        }
    }

    @Override
    public void getContactFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();

        final AbstractDao relationUserDao = daoSession.getRelationUserDao();

        final QueryBuilder<RelationUser> relationUserQueryBuilder = relationUserDao.queryBuilder();
        relationUserQueryBuilder.where(
                RelationUserDao.Properties.CurrentUserId.eq(user.getUid()),
                RelationUserDao.Properties.IsFriend.eq(true),
                RelationUserDao.Properties.Source.eq(1)
        );
        final List<RelationUser> relationUsers = relationUserQueryBuilder.build().forCurrentThread().list();

        logger.debug("get contact friend list from local data source {}", relationUsers);

        if (relationUsers.isEmpty()) {
            dataSourceCallback.onDataNotAvailable();
        } else {
            dataSourceCallback.onLoaded(relationUsers);
        }
    }

    @Override
    public void refresh() {

    }
}
