/*
 * Stores relation users per current user in the local database. Reads filter by CurrentUserId and
 * report an empty result through onDataNotAvailable. setRelationUsers first reads the stored rows,
 * then setUpdatedOldRelationUsers sets every stored relationship type to 0 and writes the new
 * rows, keeping the later LastDeletedAt of old and new. It then answers with a fresh read of the
 * whole list. All callbacks run synchronously on the calling thread.
 */
package com.evveren.android.data.source.local;

import android.support.v4.util.LongSparseArray;

import com.evveren.android.data.OldRelationUser;
import com.evveren.android.data.OldRelationUserDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldRelationUserDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldRelationUserLocalDataSource implements OldRelationUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserLocalDataSource.class);

    public OldRelationUserLocalDataSource() {
    }

    @Override
    public void refresh() {

    }

    /**
     * Finds the single row for this current user and uid. unique() returns null when none exists,
     * which becomes onDataNotAvailable, and throws if more than one row matches.
     */
    @Override
    public void get(OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<OldRelationUser> callback) {
        QueryBuilder<OldRelationUser> relationUserQuery = DbManager.getInstance().getDaoSession().getOldRelationUserDao().queryBuilder();
        relationUserQuery.where(OldRelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), OldRelationUserDao.Properties.Uid.eq(uid));
        OldRelationUser relationUser = relationUserQuery.build().unique();
        if (relationUser == null) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get relationUser from data source {}", relationUser);
            callback.onLoaded(relationUser);
        }
    }

    /**
     * Friends are the rows whose RelationshipType is 1. Because setRelationUsers first sets every
     * stored row's type to 0, only rows in the latest written set that carry type 1 remain
     * friends.
     */
    @Override
    public void getFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        QueryBuilder<OldRelationUser> relationUserQuery = DbManager.getInstance().getDaoSession().getOldRelationUserDao().queryBuilder();
        relationUserQuery.where(
                OldRelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                OldRelationUserDao.Properties.RelationshipType.eq(1));
        List<OldRelationUser> relationUserList = relationUserQuery.build().list();
        if (relationUserList.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get friends from local data source {}", relationUserList);
            callback.onLoaded(relationUserList);
        }
    }

    /**
     * Returns every row for this current user, whatever its relationship type.
     */
    @Override
    public void getRelationUserList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        QueryBuilder<OldRelationUser> relationUserQuery = DbManager.getInstance().getDaoSession().getOldRelationUserDao().queryBuilder();
        relationUserQuery.where(OldRelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        List<OldRelationUser> relationUserList = relationUserQuery.build().list();
        if (relationUserList.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get relation users from local data source {}", relationUserList);
            callback.onLoaded(relationUserList);
        }
    }

    /**
     * Stamps the current uid and overwrites any stored row with the same key.
     */
    @Override
    public void set(OldUser currentUser, OldRelationUser relationUser, BaseDataSource.SetDataSourceCallback<OldRelationUser> callback) {
        AbstractDao<OldRelationUser, Long> oldRelationUserDao = DbManager.getInstance().getDaoSession().getOldRelationUserDao();
        relationUser.setCurrentUserId(currentUser.getUid());
        oldRelationUserDao.insertOrReplace(relationUser);
        callback.onUpdated(relationUser);
        logger.debug("set relationuser to local data source {}", relationUser);
    }

    /**
     * Builds a uid-to-entity map of the stored rows, left empty when none exist, so the merge step
     * can compare deletion times. Both paths then hand off to the same method.
     */
    @Override
    public void setRelationUsers(final OldUser currentUser, final List<OldRelationUser> newData, final BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {
        getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                LongSparseArray<OldRelationUser> oldRelationUserId2Entity = new LongSparseArray<>();
                setUpdatedOldRelationUsers(currentUser, oldRelationUserId2Entity, newData, callback);
            }

            @Override
            public void onLoaded(List<OldRelationUser> relationUsers) {
                LongSparseArray<OldRelationUser> oldRelationUserId2Entity = new LongSparseArray<>();
                for (OldRelationUser self : relationUsers) {
                    oldRelationUserId2Entity.put(self.getUid(), self);
                }
                setUpdatedOldRelationUsers(currentUser, oldRelationUserId2Entity, newData, callback);
            }
        });
    }

    /**
     * The map must be built before this method's raw update runs. The merge reads LastDeletedAt
     * from those loaded objects, and the update changes only the type column in the database.
     */
    private void setUpdatedOldRelationUsers(OldUser currentUser, LongSparseArray<OldRelationUser> oldRelationUserId2Entity, final List<OldRelationUser> newData, final BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {
        // Reset the relationship type of all stored relation users before writing the new data
        String sql = "update OLD_RELATION_USER" +
                " set " + OldRelationUserDao.Properties.RelationshipType.columnName + "=?" +
                " where " + OldRelationUserDao.Properties.CurrentUserId.columnName + "=?";
        Object[] params = new Object[]{0, currentUser.getUid()};
        // The raw SQL update goes around greenDAO's entity cache. detachAll drops the cached
        // objects so later reads load the zeroed types instead of stale ones.
        DbManager.getInstance().getDaoMaster().getDatabase().execSQL(sql, params);
        DbManager.getInstance().getDaoSession().getOldRelationUserDao().detachAll();

        AbstractDao<OldRelationUser, Long> oldRelationUserDao = DbManager.getInstance().getDaoSession().getOldRelationUserDao();
        for (OldRelationUser newRelationUser : newData) {
            newRelationUser.setCurrentUserId(currentUser.getUid());
            OldRelationUser oldRelationUser = oldRelationUserId2Entity.get(newRelationUser.getUid());
            if (oldRelationUser != null) {
                // Keeps the later deletion time. A stored 500 with an incoming 300 gives 500,
                // while an incoming 700 stays 700.
                if (oldRelationUser.getLastDeletedAt() > newRelationUser.getLastDeletedAt()) {
                    newRelationUser.setLastDeletedAt(oldRelationUser.getLastDeletedAt());
                }
            }
        }
        logger.debug("set relationusers to local data source {}", newData);
        oldRelationUserDao.insertOrReplaceInTx(newData);
        // The reply is read back from the database, so the callback sees the new rows plus stored
        // rows absent from newData, which now have type 0. It calls onError only if nothing is
        // stored for this user at all.
        getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }

            @Override
            public void onLoaded(List<OldRelationUser> tasks) {
                callback.onUpdated(tasks);
            }
        });
    }
}
