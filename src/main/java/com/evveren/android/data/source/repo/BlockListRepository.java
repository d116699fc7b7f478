/*
 * Serves a user's block list from a memory cache backed by a local and a remote source.
 * getBlockList returns the cache if it is present; otherwise it reads the local source. It goes to
 * the remote source when local has nothing or refresh has marked the cache dirty, and only when
 * the user has a non-empty token. Lists read from the local source, and lists saved to it through
 * refreshLocalDataSource, are placed in the memory cache by refreshMemorySource, which clears the
 * dirty flag.
 */
package com.evveren.android.data.source.repo;

import android.text.TextUtils;

import com.evveren.android.data.BlockUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.data.source.BlockListDataSource;
import com.evveren.android.data.source.local.BlockListLocalDataSource;
import com.evveren.android.data.source.remote.BlockListRemoteDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockListRepository implements BlockListDataSource {
    private final static Logger log = LoggerFactory.getLogger(BlockListRepository.class);
    private BlockListRemoteDataSource mRemoteDataSource;
    private BlockListLocalDataSource mLocalDataSource;

    /**
     * Null means the list must be loaded. When set, it is the same list instance that callers
     * receive, not a copy.
     */
    private List<BlockUser> mCachedBlockUser;
    private boolean mCacheIsDirty = false;

    public BlockListRepository(BlockListLocalDataSource localDataSource,
                               BlockListRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getBlockList(final OldUser oldUser, final GetDataSourceCallback<List<BlockUser>> callback) {
        if (mCachedBlockUser != null) {
            log.debug("get blockList {} from memory", mCachedBlockUser);
            log.debug("get blockList {} from memory");
            // The cached list itself is returned, so a caller modifying it changes what later
            // reads see.
            callback.onLoaded(mCachedBlockUser);
            return;
        }

        if (mCacheIsDirty) {
            // Without a token the remote source is not called and the read ends as unavailable.
            if (TextUtils.isEmpty(oldUser.getToken())) {
                callback.onDataNotAvailable();
            } else {
                getBlockListFromRemoteDataSource(oldUser, callback);
            }
        } else {
            mLocalDataSource.getBlockList(oldUser, new GetDataSourceCallback<List<BlockUser>>() {
                @Override
                public void onLoaded(List<BlockUser> list) {
                    log.debug("get BlockUser {} from local source", list);
                    // A local hit fills the memory cache and clears the dirty flag before the
                    // caller is answered.
                    refreshMemorySource(list);
                    callback.onLoaded(list);
                }

                @Override
                public void onDataNotAvailable() {
                    log.debug("onDataNotAvailable uid={}", oldUser.getId());
                    if (TextUtils.isEmpty(oldUser.getToken())) {
                        callback.onDataNotAvailable();
                    } else {
                        getBlockListFromRemoteDataSource(oldUser, callback);
                    }
                }
            });
        }
    }

    private void getBlockListFromRemoteDataSource(final OldUser oldUser, final GetDataSourceCallback<List<BlockUser>> callback) {
        mRemoteDataSource.getBlockList(oldUser, new GetDataSourceCallback<List<BlockUser>>() {
            @Override
            public void onLoaded(final List<BlockUser> data) {
                log.debug("{}", data);
                // Remote data is saved to the local source first; the caller receives the list the
                // local source reports, and the cache holds that same list. A failed save is
                // reported as unavailable even though the remote read succeeded.
                refreshLocalDataSource(oldUser, data, new SetDataSourceCallback<List<BlockUser>>() {
                    @Override
                    public void onUpdated(List<BlockUser> list) {
                        log.debug("get BlockUser{} from remote source", data);
                        callback.onLoaded(list);
                    }

                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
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
    public void refresh() {
        mCacheIsDirty = true;
        mCachedBlockUser = null;
    }

    @Override
    public void setBlockId(OldUser oldUser, final BlockUser blockUser, final SetDataSourceCallback<BlockUser> callback) {
        mLocalDataSource.setBlockId(oldUser, blockUser, new SetDataSourceCallback<BlockUser>() {
            @Override
            public void onUpdated(BlockUser data) {
                // Only the cache is dropped and the dirty flag is left unchanged, so unless
                // refresh was called, the next read goes to the local source.
                mCachedBlockUser = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setBlockList(OldUser oldUser, final List<BlockUser> blockUserList, final SetDataSourceCallback<List<BlockUser>> callback) {
        // Saving a whole list follows the same path as a remote load, so the cache ends up holding
        // the saved list.
        refreshLocalDataSource(oldUser, blockUserList, callback);
    }

    public void refreshLocalDataSource(OldUser oldUser, final List<BlockUser> blockUserList, final SetDataSourceCallback<List<BlockUser>> callback) {
        mLocalDataSource.setBlockList(oldUser, blockUserList, new SetDataSourceCallback<List<BlockUser>>() {
            @Override
            public void onUpdated(List<BlockUser> data) {
                refreshMemorySource(data);
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * The cache and dirty flag are updated together under the instance lock. A list stored here is
     * treated as clean until refresh is called.
     */
    public synchronized void refreshMemorySource(List<BlockUser> blockUserList) {
        mCachedBlockUser = blockUserList;
        mCacheIsDirty = false;
    }

}
