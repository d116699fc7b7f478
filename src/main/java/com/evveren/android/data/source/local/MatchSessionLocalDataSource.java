package com.evveren.android.data.source.local;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.MatchSession;
import com.evveren.android.data.MatchSessionDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.MatchSessionDataSource;

import j.a.b.a_2;
import j.a.b.m.h_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The match session for a user, stored in rows that carry CurrentUserId.
 */
public class MatchSessionLocalDataSource implements MatchSessionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchSessionLocalDataSource.class);

    @Override
    public void setMatchSession(MatchSession matchSession, OldUser user, final BaseDataSource.SetDataSourceCallback<MatchSession> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final a_2 matchSessionDao = daoSession.getMatchSessionDao();
        // Stamp first so the inserted row matches the CurrentUserId condition used by
        // getMatchSession and deleteMatchSession.
        matchSession.setCurrentUserId(user.getUid());
        logger.debug("set match session in local:{}", matchSession);

        h_2<MatchSession> queryBuilder = matchSessionDao.queryBuilder();
        queryBuilder.a(
                MatchSessionDao.Properties.CurrentUserId.a(user.getUid())
        );
        // This runs the same chain as deleteMatchSession on the same condition. It must stay
        // before insertOrReplace, or the new row would also be subject to it.
        queryBuilder.c().c().b();

        matchSessionDao.insertOrReplace(matchSession);
        dataSourceCallback.onUpdated(matchSession);
    }

    @Override
    public void getMatchSession(OldUser user, final BaseDataSource.GetDataSourceCallback<MatchSession> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final a_2 matchSessionDao = daoSession.getMatchSessionDao();

        final h_2<MatchSession> matchSessionQueryBuilder = matchSessionDao.queryBuilder();
        matchSessionQueryBuilder.a(
                MatchSessionDao.Properties.CurrentUserId.a(user.getUid())
        );
        final MatchSession matchSession = matchSessionQueryBuilder.a().b().d();
        // null means nothing is stored for this uid.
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
        final a_2 matchSessionDao = daoSession.getMatchSessionDao();
        final h_2<MatchSession> matchSessionQueryBuilder = matchSessionDao.queryBuilder();
        matchSessionQueryBuilder.a(
                MatchSessionDao.Properties.CurrentUserId.a(user.getUid())
        );
        // onUpdated(true) follows whether or not any row matched.
        matchSessionQueryBuilder.c().c().b();
        dataSourceCallback.onUpdated(true);
    }
}
