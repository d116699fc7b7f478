/*
 * Caches one user in memory in front of a local and a remote source. get returns the cached user
 * if present; otherwise it reads locally unless the cache is dirty, and reaches the remote source
 * only when a token is given. Remote results and writes are saved locally first, and memory is set
 * only from what the local save returns. A failed save clears memory and marks it dirty.
 */
package com.evveren.android.data.source.repo;

import android.text.TextUtils;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.data.source.OldUserDataSource;
import com.evveren.android.data.source.local.OldUserLocalDataSource;
import com.evveren.android.data.source.remote.OldUserRemoteDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUserRepository implements OldUserDataSource {

    private static final Logger log = LoggerFactory.getLogger(OldUserRepository.class);

    /**
     * The single cached user, handed out as the same instance without copying.
     */
    private OldUser mCachedOldUser;

    private boolean mCacheIsDirty = false;

    private final OldUserLocalDataSource mLocalDataSource;

    private final OldUserRemoteDataSource mRemoteDataSource;

    public OldUserRepository(OldUserLocalDataSource localDataSource, OldUserRemoteDataSource oldUserRemoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = oldUserRemoteDataSource;
    }

    /**
     * set passes true for useCoverMode while a remote load passes false; how the flag is applied
     * is left to the local source.
     */
    public void refreshLocalDataSource(OldUser oldUser, boolean useCoverMode,
            final SetDataSourceCallback<OldUser> callback) {
        mLocalDataSource.set(oldUser, useCoverMode, new SetDataSourceCallback<OldUser>() {
            @Override
            public void onUpdated(OldUser data) {
                refreshMemorySource(data);
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                // Marking the cache dirty makes the next get skip the local source, so it then
                // needs a token to reach remote.
                refresh();
                callback.onError();
            }
        });
    }

    /**
     * Synchronized with refresh so the cached user and the dirty flag change together.
     */
    public synchronized void refreshMemorySource(OldUser oldUser) {
        mCachedOldUser = oldUser;
        mCacheIsDirty = false;
    }

    private void getOldUserFromRemoteDataSource(
            String token, long uid, final GetDataSourceCallback<OldUser> callback) {
        mRemoteDataSource.get(token, uid, new GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(OldUser data) {
                log.debug("get olduser {} from remote source", data);
                // Remote data is saved with useCoverMode false before being returned; a failed
                // save is reported as no data.
                refreshLocalDataSource(data, false, new SetDataSourceCallback<OldUser>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(OldUser data) {
                        callback.onLoaded(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void get(final String token, final long uid, final GetDataSourceCallback<OldUser> callback) {
        // The cached user is returned without comparing its uid or the token.
        if (mCachedOldUser != null) {
            callback.onLoaded(mCachedOldUser);
            return;
        }

        if (mCacheIsDirty) {
            // The remote source needs a token; with none, a dirty cache yields no data.
            if (TextUtils.isEmpty(token)) {
                callback.onDataNotAvailable();
            } else {
                getOldUserFromRemoteDataSource(token, uid, callback);
            }
        } else {
            mLocalDataSource.get(token, uid,  new GetDataSourceCallback<OldUser>() {
                @Override
                public void onLoaded(OldUser oldUser) {
                    refreshMemorySource(oldUser);
                    callback.onLoaded(oldUser);
                }

                @Override
                public void onDataNotAvailable() {
                    // The same token rule applies after a local miss.
                    if (TextUtils.isEmpty(token)) {
                        callback.onDataNotAvailable();
                    } else {
                        getOldUserFromRemoteDataSource(token, uid, callback);
                    }
                }
            });
        }
    }

    @Override
    public void set(OldUser oldUser, SetDataSourceCallback<OldUser> callback) {
        // Writes go through the local save, which also updates memory on success.
        refreshLocalDataSource(oldUser, true, callback);
    }

    @Override
    public synchronized void refresh() {
        mCacheIsDirty = true;
        mCachedOldUser = null;
    }
}
