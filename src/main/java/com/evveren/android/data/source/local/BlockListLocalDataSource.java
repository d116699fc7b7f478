/*
 * Keeps the current user's blocked users in the local greenDAO database, with each row tagged with
 * the owner's uid. Reads return the user's whole list or report it as not available. Writes stamp
 * the uid and insert or replace, so no row is deleted in this class. Calls run on the calling
 * thread and answer their callback before returning.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.BlockUser;
import com.evveren.android.data.BlockUserDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BlockListDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockListLocalDataSource implements BlockListDataSource {
    private static final Logger logger = LoggerFactory.getLogger(BlockListLocalDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getBlockList(OldUser currentUser, GetDataSourceCallback<List<BlockUser>> callback) {
        QueryBuilder<BlockUser> qb = DbManager.getInstance().getDaoSession().getBlockUserDao().queryBuilder();
        qb.where(BlockUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<BlockUser> blockUserList = qb.build().forCurrentThread().list();
        // A null or empty list counts as no data, so onLoaded never receives an empty list.
        if (blockUserList == null || blockUserList.isEmpty()) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
            return;
        }
        logger.debug("get blockUser {} from local source", blockUserList);
        callback.onLoaded(blockUserList);
    }

    @Override
    public void setBlockId(OldUser currentUser, BlockUser blockUser, SetDataSourceCallback<BlockUser> callback) {
        AbstractDao blockUserDao = DbManager.getInstance().getDaoSession().getBlockUserDao();
        // The uid is set on the caller's object before insertOrReplace, which overwrites any row
        // with the same key.
        blockUser.setCurrentUserId(currentUser.getUid());
        blockUserDao.insertOrReplace(blockUser);
        callback.onUpdated(blockUser);
    }

    @Override
    public void setBlockList(OldUser currentUser, List<BlockUser> blockList, SetDataSourceCallback<List<BlockUser>> callback) {
        AbstractDao blockUserDao = DbManager.getInstance().getDaoSession().getBlockUserDao();
        for (BlockUser blockUser : blockList) {
            blockUser.setCurrentUserId(currentUser.getUid());
        }
        // Rows absent from blockList stay stored; for example, saving [A] when [A, B] exist leaves
        // both A and B.
        blockUserDao.insertOrReplaceInTx(blockList);
        callback.onUpdated(blockList);
    }
}
