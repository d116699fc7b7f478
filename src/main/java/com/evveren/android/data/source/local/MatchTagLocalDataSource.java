/*
 * Stores the match tag list for the signed-in user in the local greenDAO MatchTag table and reads
 * it back filtered by CurrentUserId from user.getUid(). Writes replace the stored list, and reads
 * report an empty result as data not available.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.MatchTag;
import com.evveren.android.data.MatchTagDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.MatchTagDataSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagLocalDataSource implements MatchTagDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchTagLocalDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void getMatchTagList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<MatchTag>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao matchTagDao = daoSession.getMatchTagDao();
        final QueryBuilder<MatchTag> matchTagQueryBuilder = matchTagDao.queryBuilder();
        matchTagQueryBuilder.where(
                MatchTagDao.Properties.CurrentUserId.eq(user.getUid())
        );
        final List<MatchTag> matchTagList = matchTagQueryBuilder.build().forCurrentThread().list();
        // An empty list goes to onDataNotAvailable, never to onLoaded.
        if (matchTagList.isEmpty()) {
            dataSourceCallback.onDataNotAvailable();
        } else {
            dataSourceCallback.onLoaded(matchTagList);
        }
    }

    @Override
    public void setMatchTagList(OldUser user, final List<MatchTag> matchTags, final BaseDataSource.SetDataSourceCallback<List<MatchTag>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao matchTagDao = daoSession.getMatchTagDao();
        // deleteAll empties the whole table, including tags saved under other user ids, before
        // this user's tags are inserted.
        matchTagDao.deleteAll();
        for (MatchTag matchTag: matchTags) {
            // Stamping the owner id is what lets the CurrentUserId filter in getMatchTagList find
            // these rows.
            matchTag.setCurrentUserId(user.getUid());
        }
        // Bulk upsert in one transaction; with an empty matchTags list the table is left empty.
        matchTagDao.insertOrReplaceInTx(matchTags);
        dataSourceCallback.onUpdated(matchTags);
    }
}
