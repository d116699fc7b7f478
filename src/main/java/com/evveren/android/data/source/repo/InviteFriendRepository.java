/*
 * Keeps invite-friend and contact lists in memory in front of a local and a remote source.
 * getInviteFriendList serves the memory copy first. If refresh() has marked the cache dirty, it
 * rebuilds the list from contacts matched against remote hashed phones, saves it locally, then
 * answers. Otherwise it reads the saved list from the local source. getRemainFriendList and
 * getSuggestedContactList filter what getInviteFriendList returns, and writes update or clear the
 * cached list after the local source succeeds.
 */
package com.evveren.android.data.source.repo;

import android.text.TextUtils;

import com.evveren.android.data.InviteFriend;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.InviteFriendDataSource;
import com.evveren.android.data.source.local.InviteFriendLocalDataSource;
import com.evveren.android.data.source.remote.InviteFriendRemoteDataSource;
import com.evveren.android.util.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteFriendRepository implements InviteFriendDataSource {
    private static final Logger logger = LoggerFactory.getLogger(InviteFriendRepository.class);
    private final InviteFriendLocalDataSource mLocalDataSource;
    private final InviteFriendRemoteDataSource mRemoteDataSource;
    /**
     * Set by refresh() and cleared only by a successful setInviteFriendList; while true,
     * getInviteFriendList skips the saved local list and rebuilds from contacts plus remote data.
     */
    private boolean mCacheIsDirty = false;
    /**
     * Null means not cached; cleared by refresh() and setInviteFriend, filled by a local read or
     * by setInviteFriendList.
     */
    private List<InviteFriend> mInviteFriendList;
    /**
     * Filled on the first local contact load and cleared only by refresh().
     */
    private List<InviteFriend> mContactList;

    public InviteFriendRepository(InviteFriendLocalDataSource localDataSource,
                                  InviteFriendRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * Mutates the passed list in place and returns it. Example: contacts A and B where only
     * Md5Utils.md5 of B's phone is in registedFriends; B gets invite state 5 and A keeps its
     * state.
     */
    private List<InviteFriend> combineInviteFriendList(List<InviteFriend> friends,
                                                       List<String> registedFriends) {
        for (InviteFriend friend :
                friends) {
            if (registedFriends.contains(Md5Utils.md5(friend.getPhone()))) {
                friend.setInviteState(5);
            }
        }
        return friends;
    }

    /**
     * Merged contacts go through setInviteFriendList so the cache and dirty flag are updated
     * before the caller's onLoaded runs; a remote failure or a save error both reach the caller as
     * onDataNotAvailable.
     */
    private void getInviteFriendFromRemotSource(OldUser currentUser,
                                                final List<InviteFriend> contactList,
                                                final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        mRemoteDataSource.getContactFriend(currentUser, new BaseDataSource.GetDataSourceCallback<List<String>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<String> md5List) {
                setInviteFriendList(currentUser, combineInviteFriendList(contactList, md5List), new BaseDataSource.SetDataSourceCallback<List<InviteFriend>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<InviteFriend> result) {
                        callback.onLoaded(result);
                    }
                });
            }
        });
    }

    /**
     * Dirty-cache path: contacts first, then the remote merge; a contact failure ends the chain.
     */
    private void getInviteListFromContact(final OldUser currentUser,
                                          final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        getContactList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<InviteFriend> contacts) {
                getInviteFriendFromRemotSource(currentUser, contacts, callback);
            }
        });
    }

    @Override
    public void getContactList(final OldUser currentUser,
                               final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        // A hit returns a new ArrayList, so callers can add or remove without touching the cache,
        // though the InviteFriend objects are shared.
        if (mContactList != null) {
            logger.debug("get contact list from memory cache {}", mContactList);
            callback.onLoaded(new ArrayList<InviteFriend>(mContactList));
            return;
        }
        mLocalDataSource.getContactList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<InviteFriend> result) {
                // This first load hands the caller the cached list object itself, not a copy.
                mContactList = result;
                callback.onLoaded(mContactList);
            }
        });
    }

    @Override
    public void getInviteFriendList(final OldUser currentUser,
                                    final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        // Order is memory cache, then the dirty rebuild, then the saved local list; after
        // setInviteFriend clears the cache, the next call rereads local data unless refresh() set
        // the flag.
        if (mInviteFriendList != null) {
            logger.debug("get invite friend list from memory cache {}", mInviteFriendList);
            callback.onLoaded(new ArrayList<InviteFriend>(mInviteFriendList));
            return;
        }
        if (mCacheIsDirty) {
            getInviteListFromContact(currentUser, callback);
            return;
        }
        mLocalDataSource.getInviteFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<InviteFriend> results) {
                // Entries with isFirstSkipFinish or isInvitedFinish are reset to state 0 on each
                // local load, before caching, so the cached list already carries the reset.
                for (InviteFriend f : results) {
                    logger.debug("get invite friend from get local:{}", f);
                    if (f.isFirstSkipFinish() || f.isInvitedFinish()) {
                        f.setInviteState(0);
                    }
                }
                mInviteFriendList = results;
                callback.onLoaded(results);
            }
        });
    }

    /**
     * Keeps friends that are not starred, have an empty or null photo and pass canShown; an empty
     * result still arrives through onLoaded.
     */
    @Override
    public void getRemainFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        getInviteFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<InviteFriend> friends) {
                List<InviteFriend> result = new ArrayList<>();
                for (InviteFriend f : friends) {
                    if(!f.getStared() && TextUtils.isEmpty(f.getPhoto()) && f.canShown()){
                        result.add(f);
                    }
                }
                callback.onLoaded(result);
            }
        });
    }

    /**
     * Shown contacts with a photo come first, then starred ones without a photo, each group
     * shuffled separately; the contains check keeps a starred contact with a photo out of the
     * second group. Example: A (photo), B (starred, photo), C (starred) gives A and B in random
     * order, then C.
     */
    private List<InviteFriend> getSuggestedList(List<InviteFriend> contacts) {
        List<InviteFriend> suggestedList = new ArrayList<>();
        List<InviteFriend> picList = new ArrayList<>();
        List<InviteFriend> stardList = new ArrayList<>();
        for (InviteFriend c : contacts) {
            if (c.canShown()) {
                if (!TextUtils.isEmpty(c.getPhoto())) {
                    picList.add(c);
                }
                if (c.getStared() && !picList.contains(c)) {
                    stardList.add(c);
                }
            }
        }
        Collections.shuffle(picList);
        Collections.shuffle(stardList);
        suggestedList.addAll(picList);
        suggestedList.addAll(stardList);

        return suggestedList;
    }

    @Override
    public void getSuggestedContactList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        getInviteFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<InviteFriend> contacts) {
                List<InviteFriend> suggestedList = getSuggestedList(contacts);
                callback.onLoaded(suggestedList);
            }
        });
    }

    /**
     * Drops both lists and sets the dirty flag, so the next invite read rebuilds through contacts
     * and the remote source.
     */
    @Override
    public void refresh() {
        mInviteFriendList = null;
        mCacheIsDirty = true;
        mContactList = null;
    }

    @Override
    public void setInviteFriend(OldUser currentUser, InviteFriend inviteFriend,
                                final BaseDataSource.SetDataSourceCallback<InviteFriend> callback) {
        mLocalDataSource.setInviteFriend(currentUser, inviteFriend, new BaseDataSource.SetDataSourceCallback<InviteFriend>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(InviteFriend result) {
                logger.debug("set invite friend:{}", result);
                // Only the invite list is dropped, so the next read reloads it and picks up this
                // change.
                mInviteFriendList = null;
                callback.onUpdated(result);
            }
        });
    }

    @Override
    public void setInviteFriendList(OldUser currentUser, List<InviteFriend> friends,
                                    final BaseDataSource.SetDataSourceCallback<List<InviteFriend>> callback) {
        mLocalDataSource.setInviteFriendList(currentUser, friends, new BaseDataSource.SetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onError() {
                logger.error("can not set friends list to local data source");
                callback.onError();
            }

            @Override
            public void onUpdated(List<InviteFriend> result) {
                // On success the list is cached and the dirty flag cleared, ending the rebuild
                // path; on error both stay as they were.
                mInviteFriendList = result;
                mCacheIsDirty = false;
                callback.onUpdated(result);
            }
        });
    }
}
