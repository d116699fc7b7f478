/*
 * Serves the friend list from a memory list, a local source and a remote source, and builds
 * filtered views and single-friend lookups from it. Every read here goes through getFriendList. It
 * checks memory first, then the local source unless refresh marked the data dirty, then the remote
 * source. Each remote result is written locally through setFriendList before it is returned, and a
 * remote failure has no local fallback. getContactFriendList, getFacebookFriendList and
 * getHollaFriendList keep only friends whose source equals 1, 2 or 0. setFriend just drops the
 * memory list, so the next read reloads it.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendRepository implements FriendDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FriendRepository.class);
    private final FriendDataSource mRemoteDataSource;
    private final FriendDataSource mLocalDataSource;
    /**
     * Memory cache; null forces a read from a source. It is filled by a local read or a successful
     * setFriendList, and dropped by refresh and setFriend.
     */
    private List<RelationUser> mFriendList;
    /**
     * Set by refresh. While it is true, an uncached read skips the local source. Only
     * setFriendList clears it.
     */
    private boolean mCacheIsDirty = false;

    public FriendRepository(FriendDataSource localDataSource, FriendDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private void getFriendListFromRemoteSource(
            final OldUser currentUser,
            final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        mRemoteDataSource.getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(final List<RelationUser> friendList) {
                // The list is stored locally before the caller gets it. A local write failure is
                // therefore reported as no data even though the remote load succeeded.
                setFriendList(currentUser, friendList, new BaseDataSource.SetDataSourceCallback<List<RelationUser>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<RelationUser> friends) {
                        // The caller gets the remote list as it was received, not the list the
                        // local source returned.
                        callback.onLoaded(friendList);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("failed to get friend list from remote source");
                // There is no local fallback here. A remote failure, even one that follows a local
                // miss, ends as onDataNotAvailable.
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Linear scan that keeps matching friends in their original order. Empty input or no match
     * gives an empty list, not a failure. Example: sources [1,2,1] filtered on 1 give the first
     * and third friends.
     */
    private List<RelationUser> getPartialFriendFromList(List<RelationUser> friendsList, int source) {
        List<RelationUser> partialList = new ArrayList<>();

        for (RelationUser friend : friendsList) {
            if (friend.getSource() == source) {
                partialList.add(friend);
            }
        }

        return partialList;
    }

    /**
     * Get friend data from source == 1 (contact)
     */

    @Override
    public void getContactFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                logger.warn("did not find any friends");
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<RelationUser> friendList) {
                // A loaded list with no friend of source 1 is still reported through onLoaded, as
                // an empty list.
                List<RelationUser> partial = getPartialFriendFromList(friendList, 1);
                callback.onLoaded(partial);
            }
        });
    }

    /**
     * Get friend data from source == 2 (facebook)
     */
    @Override
    public void getFacebookFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                logger.warn("did not find any friends");
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<RelationUser> friendList) {
                // Same filtering on source 2. onDataNotAvailable comes only when the whole list
                // cannot be loaded.
                List<RelationUser> partial = getPartialFriendFromList(friendList, 2);
                callback.onLoaded(partial);
            }
        });
    }

    @Override
    public void getFriend(OldUser currentUser, final int uid, final BaseDataSource.GetDataSourceCallback<RelationUser> callback) {
        // The field is read once into a local, so the null check and the scan see the same list.
        List<RelationUser> friendsList = mFriendList;
        if (friendsList != null) {
            for (RelationUser friend : friendsList) {
                if (uid == friend.getUid()) {
                    callback.onLoaded(friend);
                    return;
                }
            }
        }

        // Reached when the cache is null or does not hold the uid. If the cache was non-null,
        // getFriendList returns it again, the second scan fails too, and the caller gets
        // onDataNotAvailable. Example: uid 7 missing from a cached list of 3 friends ends there
        // without a reload.
        getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(List<RelationUser> friendList) {
                // Scans the field rather than the argument. Every success path of getFriendList
                // sets the field before calling back, so the field holds the list just loaded.
                for (RelationUser friend : mFriendList) {
                    if (uid == friend.getUid()) {
                        callback.onLoaded(friend);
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
    public void getFriendList(final OldUser currentUser,
                              final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        if (mFriendList != null) {
            logger.debug("get friend list from memory cache {}", mFriendList);
            // A copy is returned so callers adding or removing entries do not change the cache.
            // The RelationUser objects themselves are shared.
            callback.onLoaded(new ArrayList<>(mFriendList));
            return;
        }

        // Checked only when the memory list is null. Refresh sets both the null list and the flag,
        // so the first read after refresh goes to the remote source.
        if (mCacheIsDirty) {
            // load from remote data source
            getFriendListFromRemoteSource(currentUser, callback);
        }
        else {
            mLocalDataSource.getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
                @Override
                public void onLoaded(List<RelationUser> friendList) {
                    mFriendList = friendList;
                    // Unlike the memory path, this hands the cached list itself to the caller, not
                    // a copy.
                    callback.onLoaded(mFriendList);
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no data in local data source");
                    getFriendListFromRemoteSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void getHollaFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                logger.warn("did not find any friends");
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<RelationUser> friendList) {
                // Filters on source 0, the same way as the other partial lists.
                List<RelationUser> partial = getPartialFriendFromList(friendList, 0);
                callback.onLoaded(partial);
            }
        });
    }

    @Override
    public void refresh() {
        mFriendList = null;
        // Both steps are needed, because a non-null memory list is returned before the dirty flag
        // is checked.
        mCacheIsDirty = true;
    }

    @Override
    public void setFriend(OldUser currentUser, RelationUser friend, final BaseDataSource.SetDataSourceCallback<RelationUser> callback) {
        mLocalDataSource.setFriend(currentUser, friend, new BaseDataSource.SetDataSourceCallback<RelationUser>() {
            @Override
            public void onError() {
                logger.error("failed to set friend to local data source");
                callback.onError();
            }

            @Override
            public void onUpdated(RelationUser updatedFriend) {
                // Only the memory list is dropped and the dirty flag stays as it was. The next
                // read goes to the local source, or to the remote source if refresh was called and
                // no setFriendList has succeeded since.
                mFriendList = null;
                callback.onUpdated(updatedFriend);
            }
        });
    }

    @Override
    public void setFriendList(final OldUser currentUser, final List<RelationUser> friendList, final BaseDataSource.SetDataSourceCallback<List<RelationUser>> callback) {
        mLocalDataSource.setFriendList(currentUser, friendList, new BaseDataSource.SetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onError() {
                logger.error("can not set friends list to local data source");
                callback.onError();
            }

            @Override
            public void onUpdated(List<RelationUser> updatedFriendList) {
                // Caches the list the local source returned and clears the dirty flag. The caller
                // gets that same list, not a copy.
                mFriendList = updatedFriendList;
                mCacheIsDirty = false;
                callback.onUpdated(updatedFriendList);
            }
        });
    }

}
