/*
 * Reads one VideoMatchOption per call through memory, then the local store, then the remote
 * source, and writes through the remote source and then the local store. refreshLocalDataSource is
 * the shared write step: it saves to the local store and, on success, fills the memory cache and
 * clears mCacheIsDirty. The dirty flag, set by refresh or a failed local save, makes the next read
 * with an empty cache go remote before local.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.VideoMatchOption;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.VideoMatchOptionDataSource;
import com.evveren.android.data.source.local.VideoMatchOptionLocalDataSource;
import com.evveren.android.data.source.remote.VideoMatchOptionRemoteDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoMatchOptionRepository implements VideoMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionRepository.class);

    /**
     * Returned before any dirty check, so a held value is served even when mCacheIsDirty is true.
     */
    private VideoMatchOption mCachedVideoMatchOption;

    private boolean mCacheIsDirty = false;

    private VideoMatchOptionLocalDataSource mLocaleSource;

    private VideoMatchOptionRemoteDataSource mRemoteSource;


    public VideoMatchOptionRepository(VideoMatchOptionLocalDataSource mLocaleSource,
                                      VideoMatchOptionRemoteDataSource mRemoteSource) {
        this.mLocaleSource = mLocaleSource;
        this.mRemoteSource = mRemoteSource;
    }

    /**
     * If the remote fails, the local store answers instead, using the caller's callback. If the
     * remote answers, the data is saved locally, and the caller gets the remote data whether or
     * not that save works.
     */
    private void getVideoMatchOptionFromRemoteDataSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        mRemoteSource.get(currentUser, new BaseDataSource.GetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onDataNotAvailable() {
                mLocaleSource.get(currentUser, callback);
            }

            @Override
            public void onLoaded(final VideoMatchOption data) {
                logger.debug("get VideoMatchOption {} from remote source", data);
                refreshLocalDataSource(currentUser, data, new BaseDataSource.SetDataSourceCallback<VideoMatchOption>() {
                    @Override
                    public void onError() {
                        mCacheIsDirty = true;
                        mCachedVideoMatchOption = data;
                        callback.onLoaded(data);
                    }

                    @Override
                    public void onUpdated(VideoMatchOption videoMatchOption) {
                        // refreshLocalDataSource has already put the saved value into the memory
                        // cache.
                        callback.onLoaded(data);
                    }
                });
            }
        });
    }

    /**
     * Always passes true as localOnly to the local store. On success the stored value becomes the
     * memory cache and the dirty flag is cleared; on failure the flag is set and the cache is left
     * as it was.
     */
    private void refreshLocalDataSource(OldUser currentUser, VideoMatchOption newData, final BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        mLocaleSource.set(currentUser, newData, true, new BaseDataSource.SetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onError() {
                mCacheIsDirty = true;
                callback.onError();
            }

            @Override
            public void onUpdated(VideoMatchOption videoMatchOption) {
                mCacheIsDirty = false;
                mCachedVideoMatchOption = videoMatchOption;
                logger.debug("refrshLocalDataSource newData={}", videoMatchOption);
                callback.onUpdated(videoMatchOption);
            }
        });
    }

    /**
     * Unlike the shared-link repository, a local hit here is cached in memory.
     */
    @Override
    public void get(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        if (mCachedVideoMatchOption != null) {
            logger.debug("get VideoMatchOption {} from memory", mCachedVideoMatchOption);
            callback.onLoaded(mCachedVideoMatchOption);
            return;
        }
        if (mCacheIsDirty) {
            getVideoMatchOptionFromRemoteDataSource(currentUser, callback);
        } else {
            mLocaleSource.get(currentUser, new BaseDataSource.GetDataSourceCallback<VideoMatchOption>() {
                @Override
                public void onLoaded(VideoMatchOption data) {
                    logger.debug("get  VideoMatchOption {} from local source", data);
                    mCachedVideoMatchOption = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    getVideoMatchOptionFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // With the memory copy gone and the flag set, the next get asks the remote first.
        mCacheIsDirty = true;
        mCachedVideoMatchOption = null;
    }

    @Override
    public void set(final OldUser currentUser, final VideoMatchOption newData, final boolean localOnly, final BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        // when localOnly is set, only the local source is written; otherwise the remote write is mirrored locally
        if (localOnly) {
            refreshLocalDataSource(currentUser, newData, callback);
        } else {
            // The value the remote returns, not newData, is what gets saved locally and handed to
            // the caller. A remote error skips the local write and leaves the cache as it was.
            mRemoteSource.set(currentUser, newData, localOnly, new BaseDataSource.SetDataSourceCallback<VideoMatchOption>() {
                @Override
                public void onUpdated(VideoMatchOption videoMatchOption) {
                    logger.debug("update videomatchoption {} successed", videoMatchOption);
                    refreshLocalDataSource(currentUser, videoMatchOption, callback);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

}
