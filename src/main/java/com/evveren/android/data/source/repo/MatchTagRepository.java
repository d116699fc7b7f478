/*
 * Caches the match tag list in memory, reading the local source first and falling back to the
 * remote source, whose tags are saved locally before being returned. refresh() empties the cache
 * and sets a dirty flag so the next read goes straight to the remote source. Only a successful
 * setMatchTagList caches the list and clears the flag again.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.MatchTag;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.MatchTagDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagRepository implements MatchTagDataSource {
    private static final Logger logger = LoggerFactory.getLogger(MatchTagRepository.class);
    private final MatchTagDataSource mLocalDataSource;
    private final MatchTagDataSource mRemoteDataSource;
    private List<MatchTag> mMatchTagList;
    /**
     * Starts false, so the first read tries local data before remote.
     */
    private boolean mCacheIsDirty;

    public MatchTagRepository(MatchTagDataSource localDataSource, MatchTagDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * If the remote source has nothing, the caller goes straight to the local source, whose result
     * is not cached here and leaves the dirty flag set. Remote data is saved locally first, and a
     * save error reaches the caller as onDataNotAvailable even though the remote load worked.
     */
    private void getMatchTagFromRemoteDataSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<MatchTag>> callback) {
        mRemoteDataSource.getMatchTagList(currentUser, new BaseDataSource.GetDataSourceCallback<List<MatchTag>>() {
            @Override
            public void onDataNotAvailable() {
                mLocalDataSource.getMatchTagList(currentUser, callback);
            }

            @Override
            public void onLoaded(List<MatchTag> result) {
                setMatchTagList(currentUser, result, new BaseDataSource.SetDataSourceCallback<List<MatchTag>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<MatchTag> result) {
                        callback.onLoaded(result);
                    }
                });
            }
        });
    }

    @Override
    public void getMatchTagList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<MatchTag>> callback) {
        if (mMatchTagList != null) {
            logger.debug("get match tag list from memory cache {}", mMatchTagList);
            // Callers get copies so they cannot change the cached list.
            callback.onLoaded(new ArrayList<MatchTag>(mMatchTagList));
            return;
        }
        if (mCacheIsDirty) {
            getMatchTagFromRemoteDataSource(currentUser, callback);
        } else {
            mLocalDataSource.getMatchTagList(currentUser, new BaseDataSource.GetDataSourceCallback<List<MatchTag>>() {
                @Override
                public void onLoaded(List<MatchTag> result) {
                    mMatchTagList = result;
                    callback.onLoaded(new ArrayList<MatchTag>(result));
                }

                @Override
                public void onDataNotAvailable() {
                    // An empty local store triggers the remote fetch; if that also fails, the
                    // local source is asked once more and its onDataNotAvailable reaches the
                    // caller.
                    getMatchTagFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void refresh() {
        mCacheIsDirty = true;
        mMatchTagList = null;
    }

    @Override
    public void setMatchTagList(OldUser currentUser, List<MatchTag> result, final BaseDataSource.SetDataSourceCallback<List<MatchTag>> callback) {
        mLocalDataSource.setMatchTagList(currentUser, result, new BaseDataSource.SetDataSourceCallback<List<MatchTag>>() {
            @Override
            public void onError() {
                logger.error("can not set match tag list to local data source");
                callback.onError();
            }

            @Override
            public void onUpdated(List<MatchTag> result) {
                mMatchTagList = result;
                mCacheIsDirty = false;
                // The cached list is the one the local source returned, and the caller gets a copy
                // of it.
                callback.onUpdated(new ArrayList<MatchTag>(mMatchTagList));
            }
        });
    }
}
