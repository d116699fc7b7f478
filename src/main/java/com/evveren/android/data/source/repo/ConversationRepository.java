/*
 * Serves conversation lists by combining a local store, a paged remote source and three in-memory
 * caches keyed by user uid: a combined list, a normal list and a greeting list. Each list read
 * first tries its memory cache, then goes to the remote source when its dirty flag is set or a
 * further page is requested, and otherwise to the local store. A remote page is written through
 * the local store, and the cache is rebuilt from the list the local store hands back. refresh()
 * drops all three caches and sets all three dirty flags, so the next read of each list goes
 * remote. Single-conversation writes and removals go to the local store and patch the caches in
 * place, and every result reaches the caller through a callback.
 */
package com.evveren.android.data.source.repo;

import android.support.v4.util.LongSparseArray;

import android.text.TextUtils;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.response.GetGreetingListResponse;
import com.evveren.android.data.response.GetNormalListResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.ConversationDataSource;
import com.evveren.android.data.source.local.ConversationLocalDataSource;
import com.evveren.android.data.source.remote.ConversationRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Design:
 * 1. Remote Data Source 通过 PageCursor 获取数据。
 * 2. 每次从 Remote Data Source 获取到数据后，把获取到的信息写入本地数据源，这时候来重建缓存。
 * 3. refresh() 之后缓存被标记为脏数据，下一次获取时从 Remote Data Source 拉取。
 */

public class ConversationRepository implements ConversationDataSource {

    private final static Logger logger = LoggerFactory.getLogger(ConversationRepository.class);

    private final ConversationLocalDataSource mLocalConversationDataSource;
    private final ConversationRemoteDataSource mRemoteConversationDataSource;

    /**
     * Combined cache keyed by the conversation user's uid; null means not loaded yet or cleared by
     * refresh(), which makes reads fall through to the local or remote source. A later
     * conversation with the same uid replaces an earlier one.
     */
    private LongSparseArray<Conversation> mCachedConversationList;

    /**
     * Dirty flags are set only by refresh() and cleared only after a remote page has been stored
     * locally; while set, a non-paged read skips the local store.
     */
    private boolean mCacheIsDirty = false;
    private boolean mGreetingCacheIsDirty = false;
    private boolean mNormalCacheIsDirty = false;

    /**
     * Paging cursors for the remote source, one per list; each is replaced only when a response
     * reports another page and carries a non-empty cursor, so a response without one leaves the
     * previous value in place.
     */
    private String mNextCursor;
    private String mNextNormalCursor;
    private String mNextGreetingCursor;


    private LongSparseArray<Conversation> mCachedNormalConversationList;
    private LongSparseArray<Conversation> mCachedGreetingConversationList;


    public ConversationRepository(ConversationLocalDataSource localDataSource, ConversationRemoteDataSource remoteDataSource) {
        mLocalConversationDataSource = localDataSource;
        mRemoteConversationDataSource = remoteDataSource;
    }

    /**
     * Read order: memory cache for a first-page read, then remote when dirty or paging, then
     * local. Unlike the normal and greeting lists, a local miss here is reported straight to the
     * caller with no remote fetch. The cached result is a fresh ArrayList, so callers can change
     * it without touching the cache.
     */
    public void getConversationList(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        if (mCachedConversationList != null && !loadMore) {
            callback.onLoaded(new ArrayList<>(getList(mCachedConversationList)));
            return;
        }

        if (mCacheIsDirty || loadMore) {
            getConversationListFromRemoteSource(currentUser, loadMore, callback);
            return;
        } else {
            mLocalConversationDataSource.getConversationList(currentUser, loadMore, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no data in local data source. try to get from remote data source");
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(List<Conversation> conversations) {
                    logger.debug("get conversations from local data source {}", conversations);
                    // The cache is rebuilt from the local result only, so the uid of every loaded
                    // conversation's user is read and a conversation without a user would fail
                    // here.
                    mCachedConversationList = new LongSparseArray<>();
                    for (Conversation conversation : conversations) {
                        RelationUser relationUser = conversation.getUser();
                        mCachedConversationList.put(relationUser.getUid(), conversation);
                    }
                    callback.onLoaded(conversations);
                }
            });
        }
    }

    /**
     * Once the combined cache exists, the lookup never leaves memory: a uid that is not cached is
     * reported as unavailable even if the store holds it. Only when no cache exists is the full
     * list loaded, which also fills the cache, and then scanned for the uid.
     */
    @Override
    public void get(OldUser currentUser, int targetUid, BaseDataSource.GetDataSourceCallback<Conversation> callback) {
        if (mCachedConversationList != null) {
            Conversation conversation = mCachedConversationList.get((long) targetUid);
            if (conversation != null) {
                callback.onLoaded(conversation);
            } else {
                callback.onDataNotAvailable();
            }

            return;
        }

        getConversationList(currentUser, false, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
            @Override
            public void onLoaded(List<Conversation> data) {
                // 按用户 uid 查找会话
                Conversation conversation = null;
                // Linear scan that stops at the first conversation whose user uid matches; entries
                // without a user are skipped here, unlike in the cache-building loops.
                for (Conversation item : data) {
                    RelationUser relationUser = item.getUser();
                    if (relationUser != null && relationUser.getUid() == targetUid) {
                        conversation = item;
                        break;
                    }
                }
                if (conversation != null) {
                    callback.onLoaded(conversation);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * A first-page request sends an empty cursor; a paged request uses the stored cursor and stops
     * with onDataNotAvailable when none has been recorded, so paging before any remote load gives
     * no data.
     */
    private void getConversationListFromRemoteSource(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        String cursor = "";
        if (loadMore) {
            cursor = mNextCursor;
        }

        logger.debug("get conversation from remote loadMore:{}, cursor:{}", loadMore, cursor);

        if (loadMore && TextUtils.isEmpty(cursor)) {
            callback.onDataNotAvailable();
            return;
        }

        mRemoteConversationDataSource.getConversationList(currentUser, cursor, new BaseDataSource.GetDataSourceCallback<GetNormalListResponse>() {
            @Override
            public void onLoaded(GetNormalListResponse response) {
                // The combined list takes getCompleteConversations() from the response, whereas
                // the normal list reads getConversations().
                List<Conversation> conversations = response.getCompleteConversations();

                if (response.isHasNext() && !TextUtils.isEmpty(response.getPageCursor())) {
                    mNextCursor = response.getPageCursor();
                }
                mLocalConversationDataSource.setConversationList(currentUser, conversations, new BaseDataSource.SetDataSourceCallback<List<Conversation>>() {
                    @Override
                    public void onError() {
                        logger.debug("can not set conversation to local data source");
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<Conversation> conversations) {
                        logger.debug("set conversation to local data source {}", conversations);
                        // The cache is replaced wholesale by the list the local store returns
                        // rather than merged with earlier pages, and the dirty flag is cleared
                        // only on this success path; a remote or local failure leaves it set so
                        // the next read retries remote.
                        mCachedConversationList = new LongSparseArray<>();

                        for (Conversation conversation : conversations) {
                            RelationUser user = conversation.getUser();
                            mCachedConversationList.put(user.getUid(), conversation);
                        }

                        mCacheIsDirty = false;
                        callback.onLoaded(conversations);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("can not get normal conversation from remote data source");
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getConversationUser(OldUser currentUser, int targetUid, BaseDataSource.GetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void setConversation(OldUser currentUser, Conversation conversation, BaseDataSource.SetDataSourceCallback<Conversation> callback) {
        // The local write comes first and the caches change only in onUpdated, so a failed write
        // leaves memory as it was. Caches that are null are not created here; they stay null until
        // the next list read.
        mLocalConversationDataSource.setConversation(currentUser, conversation, new BaseDataSource.SetDataSourceCallback<Conversation>() {
            @Override
            public void onUpdated(Conversation data) {
                RelationUser user = data.getUser();
                if (user != null) {
                    if (mCachedConversationList != null) {
                        // Deleting before putting keeps the key in place; put alone would also
                        // replace the value for an existing uid.
                        if (mCachedConversationList.get(user.getUid()) != null) {
                            mCachedConversationList.delete(user.getUid());
                        }
                        mCachedConversationList.put(user.getUid(), data);
                    }

                    // The type is read from the conversation passed in, not from the one the local
                    // store returned. A NORMAL conversation is added to the normal cache and
                    // removed from the greeting cache, so a greeting that turns normal moves
                    // lists; GREETING only adds to the greeting cache; any other type updates the
                    // combined cache alone.
                    switch (conversation.getConversationType()) {
                        case "NORMAL":
                            if (mCachedNormalConversationList != null) {
                                mCachedNormalConversationList.put(user.getUid(), data);
                            }

                            if (mCachedGreetingConversationList != null) {
                                if (mCachedGreetingConversationList.get(user.getUid()) != null) {
                                    mCachedGreetingConversationList.delete(user.getUid());
                                }
                            }
                            break;
                        case "GREETING":
                            if (mCachedGreetingConversationList != null) {
                                mCachedGreetingConversationList.put(user.getUid(), data);
                            }
                            break;
                        default:
                            break;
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
    public void setConversationList(OldUser user, List<Conversation> data, BaseDataSource.SetDataSourceCallback<List<Conversation>> callback) {
        logger.error("don't call this function directly");
    }

    //================ Normal & Greeting Cache ===========//

    @Override
    public void refresh() {
        // Nulling the caches makes the first check of each list read fail, and the set flags then
        // route it to the remote source instead of the local store.
        mCacheIsDirty = true;
        mGreetingCacheIsDirty = true;
        mNormalCacheIsDirty = true;

        mCachedConversationList = null;
        mCachedGreetingConversationList = null;
        mCachedNormalConversationList = null;
    }

    //================ Normal & Greeting Cache ===========//

    // 获取 Normal 消息列表
    public void getNormalConversationList(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        // Same read order as the combined list, but a local miss falls back to a first-page remote
        // fetch instead of reporting no data.
        if (mCachedNormalConversationList != null && !loadMore) {
            callback.onLoaded(new ArrayList<>(getList(mCachedNormalConversationList)));
            return;
        }

        if (mNormalCacheIsDirty || loadMore) {
            getNormalConversationListFromRemoteSource(currentUser, loadMore, callback);
            return;
        } else {
            mLocalConversationDataSource.getNormalConversationList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
                @Override
                public void onLoaded(List<Conversation> data) {
                    logger.debug("get normal conversations from local data source {}", data);
                    mCachedNormalConversationList = new LongSparseArray<>();

                    for (Conversation conversation : data) {
                        RelationUser relationUser = conversation.getUser();
                        mCachedNormalConversationList.put(relationUser.getUid(), conversation);
                    }

                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no data in local data source. try to get from remote data source");
                    getNormalConversationListFromRemoteSource(currentUser, false, callback);
                }
            });
        }
    }

    // 获取 Greeting 列表
    public void getGreetingConversationList(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        // Same read order as the normal list; when a remote fetch is chosen it is always requested
        // with loadMore false, so the stored greeting cursor is not used by this method.
        if (mCachedGreetingConversationList != null && !loadMore) {
            callback.onLoaded(new ArrayList<Conversation>(getList(mCachedGreetingConversationList)));
            return;
        }

        if (mGreetingCacheIsDirty || loadMore) {
            getGreetingConversationListFromRemoteSource(currentUser, false, callback);
            return;
        } else {
            mLocalConversationDataSource.getGreetingConversationList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
                @Override
                public void onLoaded(List<Conversation> data) {
                    logger.debug("get greeting conversations from local data source {}", data);
                    mCachedGreetingConversationList = new LongSparseArray<>();

                    for (Conversation conversation : data) {
                        RelationUser relationUser = conversation.getUser();
                        mCachedGreetingConversationList.put(relationUser.getUid(), conversation);
                    }

                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no data in local data source. try to get from remote data source");
                    getGreetingConversationListFromRemoteSource(currentUser, false, callback);
                }
            });
        }
    }

    public void getSingleGreetingConversation(long uid, BaseDataSource.GetDataSourceCallback<Conversation> callback) {
        // Looks only in the greeting memory cache; if that cache is null after refresh() or has no
        // entry for the uid, the caller gets onDataNotAvailable and no store is queried.
        if (mCachedGreetingConversationList != null && mCachedGreetingConversationList.get(uid) != null) {
            callback.onLoaded(mCachedGreetingConversationList.get(uid));
            return;
        } else {
            callback.onDataNotAvailable();
        }
    }

    /**
     * Mirrors the combined remote fetch for the normal list: empty cursor for the first page,
     * stored normal cursor for later pages, and onDataNotAvailable when paging without a cursor.
     */
    private void getNormalConversationListFromRemoteSource(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        String cursor = "";
        if (loadMore) {
            cursor = mNextNormalCursor;
        }
        logger.debug("get normal from remote loadMore:{}, cursor:{}", loadMore, cursor);
        if (loadMore && TextUtils.isEmpty(cursor)) {
            callback.onDataNotAvailable();
            return;
        }
        mRemoteConversationDataSource.getNormalConversationList(currentUser, cursor, new BaseDataSource.GetDataSourceCallback<GetNormalListResponse>() {
            @Override
            public void onLoaded(GetNormalListResponse response) {
                List<Conversation> conversations = response.getConversations();
                if (response.isHasNext() && !TextUtils.isEmpty(response.getPageCursor())) {
                    mNextNormalCursor = response.getPageCursor();
                }
                mLocalConversationDataSource.setConversationList(currentUser, conversations, new BaseDataSource.SetDataSourceCallback<List<Conversation>>() {
                    @Override
                    public void onError() {
                        logger.debug("can not set conversation to local data source");
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<Conversation> conversations) {
                        logger.debug("set conversation to local data source {}", conversations);
                        mCachedNormalConversationList = new LongSparseArray<>();

                        for (Conversation conversation : conversations) {
                            RelationUser user = conversation.getUser();
                            mCachedNormalConversationList.put(user.getUid(), conversation);
                        }
                        mNormalCacheIsDirty = false;
                        callback.onLoaded(conversations);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("can not get normal conversation from remote data source");
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Greeting counterpart of the normal remote fetch; here the request is sent whatever the
     * cursor holds, since no empty-cursor check is made.
     */
    private void getGreetingConversationListFromRemoteSource(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        String cursor = "";
        if (loadMore) {
            cursor = mNextGreetingCursor;
        }
        mRemoteConversationDataSource.getGreetingConversationList(currentUser, cursor, new BaseDataSource.GetDataSourceCallback<GetGreetingListResponse>() {
            @Override
            public void onLoaded(GetGreetingListResponse response) {
                List<Conversation> conversations = response.getConversations();

                if (response.isHasNext() && !TextUtils.isEmpty(response.getPageCursor())) {
                    mNextGreetingCursor = response.getPageCursor();
                }

                mLocalConversationDataSource.setConversationList(currentUser, conversations, new BaseDataSource.SetDataSourceCallback<List<Conversation>>() {
                    @Override
                    public void onError() {
                        logger.debug("can not set conversation to local data source");
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<Conversation> conversations) {
                        logger.debug("set conversation to local data source {}", conversations);
                        mCachedGreetingConversationList = new LongSparseArray<>();

                        for (Conversation conversation : conversations) {
                            RelationUser user = conversation.getUser();
                            mCachedGreetingConversationList.put(user.getUid(), conversation);
                        }

                        mGreetingCacheIsDirty = false;
                        callback.onLoaded(conversations);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("can not get greeting conversation from remote data source");
                callback.onDataNotAvailable();
            }
        });
    }

    // 把缓存表中的值按顺序返回为一个列表
    private <E> List<E> getList(LongSparseArray<E> dataMap) {
        // LongSparseArray keeps its keys sorted ascending, so the list comes out in uid order
        // rather than load order; for example uids 42 then 7 are returned as 7, 42.
        List<E> dataList = new ArrayList<>();
        for (int i = 0; i < dataMap.size(); i++) {
            dataList.add(dataMap.valueAt(i));
        }
        return dataList;
    }

    // 删除会话
    public void removeConversation(Conversation conversation, final FinishListener<Boolean> callback) {
        // Only the combined cache is updated; the normal and greeting caches keep the conversation
        // until their next rebuild. indexOfValue is a linear scan over the values, and the entry
        // is dropped from memory before the local delete runs, whatever its outcome.
        if (mCachedConversationList != null) {
            logger.debug("removeConversation normal:{}, greeting:{}", mCachedConversationList.indexOfValue(conversation));

            if (mCachedConversationList.indexOfValue(conversation) >= 0) {
                mCachedConversationList.removeAt(mCachedConversationList.indexOfValue(conversation));
            }
        }

        mLocalConversationDataSource.removeConversation(conversation, new FinishListener<Boolean>() {
            @Override
            public void onFinished(Boolean data) {
                callback.onFinished(data);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
