/*
 * Serves friend requests from a memory list, a local source and a remote source; writes go to the
 * local source only. getFriendRequestList checks memory first, then the local source unless
 * refresh marked the data dirty. It uses the remote source when the data is dirty or the local
 * source has nothing. A remote result is stored locally and copied into memory, and clears the
 * dirty flag. getFriendRequest looks up one request in whatever that list returns. Single-item
 * writes and the read-status update drop the memory list so the next read reloads it, while
 * setFriendRequestList replaces it.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.FriendRequest;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendRequestDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendRequestRepository implements FriendRequestDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FriendRequestRepository.class);
    private FriendRequestDataSource mRemoteDataSource;
    private FriendRequestDataSource mLocalDataSource;

    /**
     * Null means the next read goes to a data source. Otherwise it holds a copy of a list the
     * local source returned after a write.
     */
    private List<FriendRequest> mCachedFriendRequestList;
    /**
     * Set by refresh, and cleared only when a remote load has been stored locally.
     */
    private boolean mCacheIsDirty = false;

    public FriendRequestRepository(FriendRequestDataSource localDataSource, FriendRequestDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private void getAddFriendListFromRemoteSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        mRemoteDataSource.getFriendRequestList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FriendRequest>>() {
            @Override
            public void onLoaded(final List<FriendRequest> friendRequestList) {
                logger.debug("load friend request list from remote :{}", friendRequestList);
                // Written straight to the local source, not through setFriendRequestList, so the
                // dirty flag can be cleared here. A local write failure is reported to the caller
                // as no data.
                mLocalDataSource.setFriendRequestList(currentUser, friendRequestList, new BaseDataSource.SetDataSourceCallback<List<FriendRequest>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<FriendRequest> updatedFriendRequestList) {
                        mCachedFriendRequestList = new ArrayList<>(updatedFriendRequestList);
                        mCacheIsDirty = false;
                        // The cache gets a copy, while the caller gets the local source's list
                        // itself.
                        callback.onLoaded(updatedFriendRequestList);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // There is no local fallback. A remote failure, even right after a local miss,
                // reaches the caller.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getFriendRequest(OldUser currentUser, final int uid, final BaseDataSource.GetDataSourceCallback<FriendRequest> callback) {
        getFriendRequestList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FriendRequest>>() {
            @Override
            public void onLoaded(List<FriendRequest> friendRequestList) {
                // The first request whose uid matches wins. An empty list or no match gives
                // onDataNotAvailable. Example: uids [4,9,9] searched for 9 return the second
                // entry.
                for (FriendRequest friendRequest : friendRequestList) {
                    if (friendRequest.getUid() == uid) {
                        callback.onLoaded(friendRequest);
                        return;
                    }
                }

                callback.onDataNotAvailable();
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getFriendRequestList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        if (mCachedFriendRequestList != null) {
            logger.debug("get friend request from memory cache {}", mCachedFriendRequestList);
            // Returns a copy so callers changing the list do not alter the cache.
            callback.onLoaded(new ArrayList<>(mCachedFriendRequestList));
            return;
        }

        // Consulted only when the memory list is null. Refresh sets both the null list and the
        // flag.
        if (mCacheIsDirty) {
            getAddFriendListFromRemoteSource(currentUser, callback);
        }
        else {
            mLocalDataSource.getFriendRequestList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FriendRequest>>() {
                @Override
                public void onLoaded(List<FriendRequest> friendRequestList) {
                    // A local hit is passed on without filling the memory list, so each uncached
                    // read asks the local source again.
                    callback.onLoaded(friendRequestList);
                }

                @Override
                public void onDataNotAvailable() {
                    getAddFriendListFromRemoteSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Clearing the list is needed as well, since a non-null list is served before the flag is
        // checked.
        mCacheIsDirty = true;
        mCachedFriendRequestList = null;
    }

    @Override
    public void removeFriendRequest(OldUser currentUser, int requestId, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.removeFriendRequest(currentUser, requestId, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(Boolean updated) {
                // Dropping the cache makes the next read reload from the local source. It goes to
                // the remote source instead if refresh was called and no remote load has been
                // stored since.
                mCachedFriendRequestList = null;
                callback.onUpdated(updated);
            }
        });
    }

    @Override
    public void setFriendRequest(OldUser currentUser, FriendRequest friendRequest, final BaseDataSource.SetDataSourceCallback<FriendRequest> callback) {
        mLocalDataSource.setFriendRequest(currentUser, friendRequest, new BaseDataSource.SetDataSourceCallback<FriendRequest>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(FriendRequest updatedFriendRequest) {
                // Same invalidation as for removal; the dirty flag is left unchanged.
                mCachedFriendRequestList = null;
                callback.onUpdated(updatedFriendRequest);
            }
        });
    }

    @Override
    public void setFriendRequestList(OldUser currentUser, List<FriendRequest> friendRequestList, final BaseDataSource.SetDataSourceCallback<List<FriendRequest>> callback) {
        mLocalDataSource.setFriendRequestList(currentUser, friendRequestList, new BaseDataSource.SetDataSourceCallback<List<FriendRequest>>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(List<FriendRequest> updatedFriendRequestList) {
                // Replaces the cache with a copy of the stored list but leaves the dirty flag as
                // it is. After a later invalidation, a pending refresh still sends the read to the
                // remote source.
                mCachedFriendRequestList = new ArrayList<>(updatedFriendRequestList);
                callback.onUpdated(updatedFriendRequestList);
            }
        });
    }

    @Override
    public void setFriendRequestReadStatus(OldUser currentUser, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.setFriendRequestReadStatus(currentUser, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(Boolean updated) {
                // Dropping the cache makes the next read fetch the requests again after the status
                // change.
                mCachedFriendRequestList = null;
                callback.onUpdated(updated);
            }
        });
    }

}
