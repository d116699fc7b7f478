/*
 * Keeps one match session in memory in front of a local source: reads load it once and reuse it,
 * while writes and deletes go to the local source first and then replace or clear the cached
 * value.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.MatchSessionDataSource;
import com.evveren.android.data.source.local.MatchSessionLocalDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSessionRepository implements MatchSessionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(MatchSessionRepository.class);
    private MatchSessionLocalDataSource mLocalDataSource;
    /**
     * Null means nothing cached; if the local read yields null this stays null and the next call
     * asks the local source again.
     */
    private MatchSession mMatchSession;

    public MatchSessionRepository(MatchSessionLocalDataSource localDataSource) {
        mLocalDataSource = localDataSource;
    }

    @Override
    public void deleteMatchSession(OldUser currentUser, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.deleteMatchSession(currentUser, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(Boolean result) {
                // Only an explicit true counts as success; a null or false result keeps the cached
                // session and is reported through onError.
                if (result != null && result) {
                    mMatchSession = null;
                    callback.onUpdated(result);
                } else {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void getMatchSession(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<MatchSession> callback) {
        if (mMatchSession != null) {
            logger.debug("get match session from memory cache {}", mMatchSession);
            callback.onLoaded(mMatchSession);
            return;
        }
        mLocalDataSource.getMatchSession(currentUser, new BaseDataSource.GetDataSourceCallback<MatchSession>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(MatchSession result) {
                mMatchSession = result;
                // Cached before the caller is answered, so a nested getMatchSession inside the
                // callback hits memory.
                callback.onLoaded(result);
            }
        });
    }

    @Override
    public void setMatchSession(MatchSession matchSession, OldUser currentUser, final BaseDataSource.SetDataSourceCallback<MatchSession> callback) {
        mLocalDataSource.setMatchSession(matchSession, currentUser, new BaseDataSource.SetDataSourceCallback<MatchSession>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(MatchSession result) {
                // Caches the session the local source returned, not the argument passed in.
                mMatchSession = result;
                callback.onUpdated(result);
            }
        });
    }
}
