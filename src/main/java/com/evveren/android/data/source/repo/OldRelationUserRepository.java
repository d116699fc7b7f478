/*
 * Caches a user's full relation list in memory in front of a local and a remote source, and
 * derives a friend list from it. Reads are served from memory when present; otherwise a dirty flag
 * sends them to the remote source, or else to the local source, which falls back to remote when it
 * has nothing. Remote results are saved to the local source and then copied into memory, and a
 * failed save clears the cache and marks it dirty. The friend list is the subset with relationship
 * type 1, filtered from the loaded full list, except on the local path, which asks the local
 * source for friends directly.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldRelationUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.data.source.OldRelationUserDataSource;
import com.evveren.android.data.source.local.OldRelationUserLocalDataSource;
import com.evveren.android.data.source.remote.OldRelationUserRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldRelationUserRepository implements OldRelationUserDataSource {

    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserRepository.class);

    /**
     * Full relation list from the last load; null means the next read must go to a source.
     */
    private List<OldRelationUser> mCachedRelationUserList;

    /**
     * True after refresh or a failed local save; a read with no memory cache then skips the local
     * source.
     */
    private boolean mCacheIsDirty = false;

    private final OldRelationUserLocalDataSource mLocalDataSource;

    private final OldRelationUserRemoteDataSource mRemoteDataSource;

    public OldRelationUserRepository(OldRelationUserLocalDataSource localDataSource,
            OldRelationUserRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * The local source's friend list is passed through without filling memory; when the local
     * source has nothing, the full list is loaded from remote instead.
     */
    private void getFriendListFromLocalSource(final OldUser currentUser,
            final GetDataSourceCallback<List<OldRelationUser>> callback) {
        mLocalDataSource.getFriendList(currentUser,
                new GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(List<OldRelationUser> oldRelationUsers) {
                callback.onLoaded(oldRelationUsers);
            }

            @Override
            public void onDataNotAvailable() {
                getFriendListFromRemoteSource(currentUser, callback);
            }
        });
    }

    private void getFriendListFromRemoteSource(OldUser currentUser,
            final GetDataSourceCallback<List<OldRelationUser>> callback) {
        // Fetches the full relation list, which is saved to the local source and memory, then
        // hands back only its friends.
        getRelationUserListFromRemoteSource(currentUser, new GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(List<OldRelationUser> remoteRelationUserList) {
                List<OldRelationUser> friendList = getFriendsFromRelationUserList(remoteRelationUserList);
                logger.debug("get friend list from remote source");
                callback.onLoaded(friendList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Keeps entries whose relationship type is exactly 1, in input order; an empty list gives an
     * empty result.
     */
    private List<OldRelationUser> getFriendsFromRelationUserList(List<OldRelationUser> relationUserList) {
        List<OldRelationUser> friends = new ArrayList<>();
        for (OldRelationUser relationUser: relationUserList) {
            if (relationUser.getRelationshipType() == 1) {
                friends.add(relationUser);
            }
        }
        return friends;
    }

    private void getRelationUserListFromLocalSource(final OldUser currentUser,
            final GetDataSourceCallback<List<OldRelationUser>> callback) {
        mLocalDataSource.getRelationUserList(currentUser, new GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(List<OldRelationUser> data) {
                logger.debug("get relationusers from local data source {}", data);
                // Memory is filled before the caller is answered, so later reads come from memory
                // until a refresh.
                refreshMemoryDataSource(data);
                callback.onLoaded(data);
            }

            @Override
            public void onDataNotAvailable() {
                getRelationUserListFromRemoteSource(currentUser, callback);
            }
        });
    }

    private void getRelationUserListFromRemoteSource(final OldUser currentUser,
            final GetDataSourceCallback<List<OldRelationUser>> callback) {
        mRemoteDataSource.getRelationUserList(currentUser, new GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(List<OldRelationUser> data) {
                // Remote data reaches the caller only after the local save succeeds; a failed save
                // is reported as no data.
                refreshLocalDataSource(currentUser, data,
                        new SetDataSourceCallback<List<OldRelationUser>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<OldRelationUser> data) {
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

    private void refreshLocalDataSource(final OldUser currentUser,
            List<OldRelationUser> relationUserList,
            final SetDataSourceCallback<List<OldRelationUser>> callback) {
        mLocalDataSource.setRelationUsers(currentUser, relationUserList, new SetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onUpdated(List<OldRelationUser> data) {
                refreshMemoryDataSource(data);
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                // Clears memory and marks it dirty so the next read bypasses the local data that
                // failed to update.
                refresh();
                callback.onError();
            }
        });
    }

    /**
     * Replaces the cache with a new copy, so later changes to the passed list do not reach it, and
     * clears the dirty flag.
     */
    private void refreshMemoryDataSource(List<OldRelationUser> relationUserList) {
        mCachedRelationUserList = new ArrayList<>();
        mCachedRelationUserList.addAll(relationUserList);
        mCacheIsDirty = false;
    }

    @Override
    public void get(OldUser currentUser, int withUid, GetDataSourceCallback<OldRelationUser> callback) {

    }

    @Override
    public void set(OldUser currentUser, OldRelationUser value,
            final SetDataSourceCallback<OldRelationUser> callback) {
        mLocalDataSource.set(currentUser, value, new SetDataSourceCallback<OldRelationUser>() {
            @Override
            public void onUpdated(OldRelationUser data) {
                // With no cache, nothing is patched. indexOf relies on OldRelationUser.equals: a
                // match is replaced in place, otherwise the entry goes first. Example: cache [A,
                // B]; setting an entry equal to B gives [A, B'], while a new C gives [C, A, B].
                if (mCachedRelationUserList != null) {
                    int index = mCachedRelationUserList.indexOf(data);
                    if (index >= 0) {
                        mCachedRelationUserList.set(index, data);
                    } else {
                        // 添加到头部
                        mCachedRelationUserList.add(0, data);
                    }
                }
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setRelationUsers(OldUser currentUser,
            List<OldRelationUser> value, SetDataSourceCallback<List<OldRelationUser>> callback) {

    }

    @Override
    public void getFriendList(OldUser currentUser,
            GetDataSourceCallback<List<OldRelationUser>> callback) {
        if (mCachedRelationUserList != null) {
            // A copy of the cache is filtered, so neither the cache nor its order is exposed to
            // the caller.
            ArrayList<OldRelationUser> relationUserList = new ArrayList<>(mCachedRelationUserList);
            List<OldRelationUser> friendList = getFriendsFromRelationUserList(relationUserList);
            logger.debug("get friend list from memory cache {}", friendList);
            callback.onLoaded(friendList);
            return;
        }
        if (mCacheIsDirty) {
            getFriendListFromRemoteSource(currentUser, callback);
        } else {
            getFriendListFromLocalSource(currentUser, callback);
        }
    }

    @Override
    public void getRelationUserList(OldUser currentUser,
            GetDataSourceCallback<List<OldRelationUser>> callback) {
        if (mCachedRelationUserList != null) {
            logger.debug("get relationusers from memory cache {}", mCachedRelationUserList);
            // A copy is returned so callers cannot change the cache.
            callback.onLoaded(new ArrayList<>(mCachedRelationUserList));
            return;
        }

        if (mCacheIsDirty) {
            getRelationUserListFromRemoteSource(currentUser, callback);
        } else {
            getRelationUserListFromLocalSource(currentUser, callback);
        }
    }

    @Override
    public void refresh() {
        // With memory gone and the flag set, the next read of either list goes to the remote
        // source.
        mCacheIsDirty = true;
        mCachedRelationUserList = null;
    }

}
