/*
 * Keeps at most one match session per signed-in user in the local greenDAO table, keyed by
 * CurrentUserId from user.getUid(). setMatchSession clears the user's rows before inserting,
 * getMatchSession reads the single row back with unique(), and deleteMatchSession removes it. Each
 * method reports to its callback on the calling thread.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.MatchSession;
import com.evveren.android.data.MatchSessionDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.MatchSessionDataSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSessionLocalDataSource implements MatchSessionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchSessionLocalDataSource.class);

    @Override
    public void setMatchSession(MatchSession matchSession, OldUser user, final BaseDataSource.SetDataSourceCallback<MatchSession> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao matchSessionDao = daoSession.getMatchSessionDao();
        // The owner id is stamped before the write so the CurrentUserId filter in getMatchSession
        // finds this row.
        matchSession.setCurrentUserId(user.getUid());
        logger.debug("set match session in local:{}", matchSession);

        QueryBuilder<MatchSession> queryBuilder = matchSessionDao.queryBuilder();
        queryBuilder.where(
                MatchSessionDao.Properties.CurrentUserId.eq(user.getUid())
        );
        // Deleting the user's existing rows first keeps one row per user, which getMatchSession
        // depends on because unique() throws when more than one row matches.
        queryBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

        matchSessionDao.insertOrReplace(matchSession);
        dataSourceCallback.onUpdated(matchSession);
    }

    @Override
    public void getMatchSession(OldUser user, final BaseDataSource.GetDataSourceCallback<MatchSession> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao matchSessionDao = daoSession.getMatchSessionDao();

        final QueryBuilder<MatchSession> matchSessionQueryBuilder = matchSessionDao.queryBuilder();
        matchSessionQueryBuilder.where(
                MatchSessionDao.Properties.CurrentUserId.eq(user.getUid())
        );
        final MatchSession matchSession = matchSessionQueryBuilder.build().forCurrentThread().unique();
        // A null result means the user has no stored session, and it is routed to
        // onDataNotAvailable.
        if (matchSession == null) {
            logger.debug("no such match session = {}", user.getUid());
            dataSourceCallback.onDataNotAvailable();
        } else {
            logger.debug("get match session from local data source {}", matchSession);
            dataSourceCallback.onLoaded(matchSession);
        }
    }

    @Override
    public void deleteMatchSession(OldUser user, final BaseDataSource.SetDataSourceCallback<Boolean> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao matchSessionDao = daoSession.getMatchSessionDao();
        final QueryBuilder<MatchSession> matchSessionQueryBuilder = matchSessionDao.queryBuilder();
        matchSessionQueryBuilder.where(
                MatchSessionDao.Properties.CurrentUserId.eq(user.getUid())
        );
        matchSessionQueryBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        // Reports true whether or not there was a session to delete.
        dataSourceCallback.onUpdated(true);
    }
}
