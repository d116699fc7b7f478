/*
 * Keeps an in-memory list of match rooms in front of a local and a remote source, and turns rooms
 * into their match users for callers. A history read is served from memory unless forced;
 * otherwise it goes to the remote source when the cache is marked dirty, or else to the local
 * source, which falls back to the remote first page when empty. Remote results are deduplicated,
 * written to the local source and only then copied into memory, so memory changes only after a
 * local write succeeds. refresh and a failed local write clear the cache, reset page and cursor,
 * and mark it dirty so the next read skips the local source. Single-item writes go to the local
 * source first and then drop or patch the memory list.
 */
package com.evveren.android.data.source.repo;

import android.text.TextUtils;

import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetMatchListResponse;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.data.source.OldMatchUserDataSource;
import com.evveren.android.data.source.remote.OldMatchUserRemoteDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldMatchUserRepository implements OldMatchUserDataSource {

    /**
     * Memory copy of the last loaded rooms; null means nothing is cached, and the next read must
     * go to a source.
     */
    private List<MatchRoom> mCachedMatchRoomList;

    /**
     * When true and the memory cache is null, a read goes straight to the remote source, skipping
     * local data that may be stale.
     */
    private boolean mCacheIsDirty = false;

    private final OldMatchUserDataSource mLocalDataSource;

    private OldMatchUserRemoteDataSource mRemoteDataSource;

    /**
     * Page last stored in memory; get passes it as the page to request.
     */
    private int mCurrentPage;

    /**
     * Cursor for the next remote page; empty means there is no further page, which ends a
     * load-more request at once.
     */
    private String mNextCursor;

    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserRepository.class);

    public OldMatchUserRepository(OldMatchUserRemoteDataSource remoteDataSource,
                                  OldMatchUserDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * A cached list is handed out as a new ArrayList, so callers cannot change the cache.
     * forceRefresh is also passed on as the load-more flag, so a forced read continues from
     * mNextCursor and reports no data when that cursor is empty.
     */
    private void getMatchRoomHistoryList(
            final OldUser currentUser, final boolean forceRefresh,
            final GetDataSourceCallback<List<MatchRoom>> callback) {

        if (mCachedMatchRoomList != null && !forceRefresh) {
            logger.debug("get match rooms from memory {}", mCachedMatchRoomList);
            callback.onLoaded(new ArrayList<>(mCachedMatchRoomList));
            return;
        }

        // Without forceRefresh, a dirty flag sends the read to the remote source with an empty
        // cursor; otherwise local page 0 is read.
        if (mCacheIsDirty || forceRefresh) {
            getMatchRoomHistoryListFromRemote(currentUser, forceRefresh, callback);
        } else {
            getMatchUserListFromLocalDataSource(currentUser, 0, callback);
        }
    }

    private void getMatchRoomHistoryListFromRemote(final OldUser currentUser,
            final boolean isLoadMore, final GetDataSourceCallback<List<MatchRoom>> callback) {

        // A load-more uses the stored cursor; any other call sends an empty cursor, which requests
        // the first page.
        String cursor = isLoadMore ? mNextCursor : "";
        // An empty stored cursor means the previous response had no next page, so there is nothing
        // more to load.
        if (isLoadMore && TextUtils.isEmpty(mNextCursor)) {
            // 已经到尽头了
            callback.onDataNotAvailable();
            return;
        }
        mRemoteDataSource.getMatchRoomHistoryList(currentUser, cursor,
                new GetDataSourceCallback<GetMatchListResponse>() {
            @Override
            public void onLoaded(GetMatchListResponse getMatchListResponse) {
                List<MatchRoom> matchRooms = GetMatchListResponse
                        .convert(getMatchListResponse);

                // The cursor is kept only when the response both says there is more and supplies a
                // cursor; if either is missing it is cleared, so the next load-more stops at the
                // check above.
                if (getMatchListResponse.isHasNext() && !TextUtils.isEmpty(
                        getMatchListResponse.getPageCursor())) {
                    mNextCursor = getMatchListResponse.getPageCursor();
                } else {
                    mNextCursor = "";
                }

                logger.debug("get match room remote:{}", matchRooms);

                // Rooms are deduplicated by the uid of each room's first match user, and a later
                // room with the same uid replaces the earlier one. Example: rooms whose first
                // users have uids 5, 7 and 5 leave two rooms, with the second uid-5 room kept.
                if (matchRooms.size() > 0) {
                    // Map 去重
                    Map<Long, MatchRoom> map = new HashMap<>();
                    for (MatchRoom item : matchRooms) {
                        map.put(item.getMatchUserList().get(0).getUid(), item);
                    }
                    // The values come out in HashMap order, not response order. This list is then
                    // saved with page 0, so a successful local write replaces the whole memory
                    // list and resets mCurrentPage to 0.
                    matchRooms = new ArrayList<>(map.values());
                }

                // update the data
                refreshLocalDataSource(currentUser, 0, matchRooms, new SetDataSourceCallback<List<MatchRoom>>() {
                    @Override
                    public void onError() {
                        // A failed local write reports no data even though the remote call
                        // succeeded; by this point refreshLocalDataSource has already reset the
                        // cache.
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<MatchRoom> data) {
                        callback.onLoaded(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // A first-page request falls back to whatever the local source holds for page 0,
                // passed straight to the caller without filling memory; a load-more has no
                // fallback.
                if (!isLoadMore) {
                    mLocalDataSource.getMatchRoomList(currentUser, 0, callback);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Flattens every room's match user list into one list, in room order; an empty room list gives
     * an empty result.
     */
    private List<OldMatchUser> getMatchUserFromRoom(List<MatchRoom> msgStreams) {
        List<OldMatchUser> oldMatchUsers = new ArrayList<>();
        for (MatchRoom matchRoom: msgStreams) {
            oldMatchUsers.addAll(matchRoom.getMatchUserList());
        }
        return oldMatchUsers;
    }

    /**
     * 从本地获取聊天对话列表
     */
    private void getMatchUserListFromLocalDataSource(final OldUser currentUser,
            final int page, final GetDataSourceCallback<List<MatchRoom>> callback) {
        mLocalDataSource.getMatchRoomList(currentUser, page, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(List<MatchRoom> data) {
                // update the memory
                refreshMemoryDataSource(page, data);
                // Memory is filled before the caller is answered, so a read made from inside the
                // callback is served from memory.
                callback.onLoaded(data);
            }

            @Override
            public void onDataNotAvailable() {
                // An empty local store triggers a remote first-page load, which writes its result
                // back to the local source and memory.
                getMatchRoomHistoryListFromRemote(currentUser, false, callback);
            }
        });
    }

    /**
     * 从网络获取聊天记录
     * @param page 获取的页数
     */
    private void getMatchUserListFromRemoteDataSource(final OldUser currentUser,
            final int page, final GetDataSourceCallback<List<MatchRoom>> callback) {
        // The fetched page is written to the local source and memory under its own page number, so
        // mCurrentPage follows the requested page.
        mRemoteDataSource.getMatchRoomList(currentUser, page, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(List<MatchRoom> data) {
                // update the data
                refreshLocalDataSource(currentUser, page, data,
                        new SetDataSourceCallback<List<MatchRoom>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<MatchRoom> data) {
                        callback.onLoaded(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // When the remote source has nothing, local page 0 goes straight to the caller
                // whatever page was asked for, and memory is left as it was.
                mLocalDataSource.getMatchRoomList(currentUser, 0, callback);
            }
        });
    }

    /**
     * 刷新本地数据
     */
    private void refreshLocalDataSource(
            final OldUser currentUser, final int page,
            List<MatchRoom> matchRooms,
            final SetDataSourceCallback<List<MatchRoom>> callback) {
        // Memory is refreshed with the list the local source reports back after saving, not with
        // the list passed in.
        mLocalDataSource.setMatchRoomList(currentUser, matchRooms,
                new SetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onUpdated(List<MatchRoom> updatedData) {
                logger.debug("refresh memory cache {}", updatedData);
                // update the memory
                refreshMemoryDataSource(page, updatedData);
                callback.onUpdated(updatedData);
            }

            @Override
            public void onError() {
                // Clearing memory and marking it dirty makes the next read bypass the local
                // source, whose content may not match the remote data.
                refresh();
                callback.onError();
            }
        });
    }

    /**
     * Synchronized with refresh so a reset and a refill do not interleave. The same list object is
     * reused with its contents replaced, and the dirty flag is cleared because memory now holds
     * current data.
     */
    private synchronized void refreshMemoryDataSource(int page, List<MatchRoom> matchUserList) {
        mCurrentPage = page;
        if (mCachedMatchRoomList == null) {
            mCachedMatchRoomList = new ArrayList<>();
        }
        mCachedMatchRoomList.clear();
        mCachedMatchRoomList.addAll(matchUserList);
        mCacheIsDirty = false;
    }

    @Override
    public void getMatchRoomList(OldUser currentUser, int page,
            GetDataSourceCallback<List<MatchRoom>> callback) {

    }

    @Override
    public void setMatchRoomList(OldUser currentUser,
            List<MatchRoom> matchUserList, SetDataSourceCallback<List<MatchRoom>> callback) {

    }

    @Override
    public void del(OldUser currentUser, long matchUserId,
            final SetDataSourceCallback<Boolean> callback) {
       mLocalDataSource.del(currentUser, matchUserId, new SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(Boolean data) {
                // Dropping the cache makes the next read reload; the dirty flag is left as it was,
                // so that read goes to the local source unless a refresh came first.
                mCachedMatchRoomList = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void get(OldUser currentUser, final GetDataSourceCallback<List<OldMatchUser>> callback) {
        getMatchRoomList(currentUser, mCurrentPage, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(List<MatchRoom> data) {
                List<OldMatchUser> matchUsers = getMatchUserFromRoom(data);
                callback.onLoaded(matchUsers);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Public entry for the history list: rooms come from getMatchRoomHistoryList and are flattened
     * into their match users before being passed on.
     */
    public void getMatchHistoryList(final boolean forceRefresh, OldUser currentUser, final GetDataSourceCallback<List<OldMatchUser>> callback) {
        getMatchRoomHistoryList(currentUser, forceRefresh, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(List<MatchRoom> data) {
                List<OldMatchUser> matchUsers = getMatchUserFromRoom(data);
                callback.onLoaded(matchUsers);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public synchronized void refresh() {
        // Page and cursor are reset too, so the next remote load starts from the first page.
        mCachedMatchRoomList = null;
        mCacheIsDirty = true;
        mCurrentPage = 0;
        mNextCursor = "";
    }

    @Override
    public void set(OldUser currentUser, OldMatchUser value,
            final SetDataSourceCallback<OldMatchUser> callback) {
       mLocalDataSource.set(currentUser, value, new SetDataSourceCallback<OldMatchUser>() {
            @Override
            public void onUpdated(OldMatchUser data) {
                // As in del, the cache is dropped only after the local write succeeds.
                mCachedMatchRoomList = null;
                callback.onUpdated(data);
            }

           @Override
           public void onError() {
               callback.onError();
           }
       });
    }

    @Override
    public void setMatchRoom(OldUser currentUser, final MatchRoom newMatchRoom,
            final SetDataSourceCallback<MatchRoom> callback) {
        mLocalDataSource.setMatchRoom(currentUser, newMatchRoom, new SetDataSourceCallback<MatchRoom>() {
            @Override
            public void onUpdated(MatchRoom data) {
                // With no cache, nothing is patched and the next read loads from a source. indexOf
                // relies on MatchRoom.equals; the room is removed if present and inserted at the
                // head, so the most recently set room comes first.
                if (mCachedMatchRoomList != null) {
                    int index = mCachedMatchRoomList.indexOf(newMatchRoom);
                    if (index >= 0) {
                        mCachedMatchRoomList.remove(index);
                    }
                    mCachedMatchRoomList.add(0, newMatchRoom);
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
    public void set(OldUser currentUser, List<OldMatchUser> value,
            SetDataSourceCallback<List<OldMatchUser>> callback) {
        // Bulk setting of match users is refused: the caller always receives onError.
        logger.warn("don't support this function");
        callback.onError();
    }

    @Override
    public void refresh(OldUser currentUser) {
        // Same reset as refresh(); currentUser is not used.
        mCachedMatchRoomList = null;
        mCacheIsDirty = true;
        mCurrentPage = 0;
        mNextCursor = "";
    }
}
