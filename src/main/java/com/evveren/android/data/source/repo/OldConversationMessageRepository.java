/*
 * Caches conversation message reads from a single local source in memory and clears every cache
 * after any write. Reads check their cache first and store the local result on a miss. Per-session
 * caches are keyed by getSessionKey, so both directions of a conversation share one entry. The
 * total unread count is the sum of the unread-count map, which is loaded first if needed. set,
 * removeConversationMessage, removeConversationMessages and readConversationMessages each write
 * locally and then call refresh before answering, so the next read reloads from the local source.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldConversationMessageDataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldConversationMessageRepository implements OldConversationMessageDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldConversationMessageRepository.class);

    /**
     * The only data source: every cache miss and every write goes to it.
     */
    private OldConversationMessageDataSource mLocalDataSource;


    /**
     * Result of getLatestConversationMessageList, null until loaded. The same list instance is
     * handed to each caller.
     */
    private List<OldConversationMessage> mLatestOldConversationMessages;

    /**
     * Unread-count map exactly as the local source returned it, null until loaded.
     * getUnReadConversationMessageTotalNum sums its values.
     */
    private Map<String, Integer> mConversationUnreadCountMap;
    private Map<String, List<OldConversationMessage>> mConversationMessagesMap; // session key -> message list map
    /**
     * Each value is one session's unread count as loaded by getUnReadConversationMessageNum.
     */
    private Map<String, Integer> mConversationUnreadTotalCountMap; //session key -> unread message count map
    /**
     * -1 means not computed, and any value of zero or more is served without reloading.
     */
    private int mTotalUnreadCount;


    /**
     * The two session maps are created once and only cleared later, while the unread-count map
     * stays null until first loaded.
     */
    public OldConversationMessageRepository(
        OldConversationMessageDataSource localDataSource) {
        mConversationMessagesMap = new HashMap<>();
        mConversationUnreadTotalCountMap = new HashMap<>();
        mTotalUnreadCount = -1;
        mLocalDataSource = localDataSource;
    }

    /**
     * Builds a key that does not depend on direction. The two ids are concatenated with no
     * separator, the smaller first, and a null id counts as empty. For example, ("b", "a") and
     * ("a", "b") both give "ab", and ("a", null) gives "a".
     */
    private String getSessionKey(String fromId, String toId) {
        if (fromId == null) {
            fromId = "";
        }
        if (toId == null) {
            toId = "";
        }
        String sessionKey = fromId.concat(toId);
        if (fromId.compareTo(toId) > 0) {
            // reverse the order if fromId is greater
            sessionKey = toId.concat(fromId);
        }
        return sessionKey;
    }

    /**
     * Drops every cache, not just one session's. The two session maps are cleared in place, and
     * the total goes back to -1 so the next total read sums a fresh map.
     */
    @Override
    public void refresh() {
        mLatestOldConversationMessages = null;
        mConversationUnreadCountMap = null;
        mConversationMessagesMap.clear();
        mConversationUnreadTotalCountMap.clear();
        mTotalUnreadCount = -1;
    }

    @Override
    public void getLatestConversationMessageList(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

        // A cached list, even an empty one, is returned without asking the local source.
        // onDataNotAvailable stores nothing, so after a miss the next call asks again.
        if (mLatestOldConversationMessages != null) {
            callback.onLoaded(mLatestOldConversationMessages);
            return;
        }
        mLocalDataSource.getLatestConversationMessageList(currentUser,
            new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
                @Override
                public void onLoaded(List<OldConversationMessage> messages) {
                    mLatestOldConversationMessages = messages;
                    callback.onLoaded(messages);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });

    }

    @Override
    public void getConversationMessageList(final OldUser currentUser, final String fromId,
        final String toId, final OldConversationMessage to, final int pageSize,
        final BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

        final String sessionKey = getSessionKey(fromId, toId);
        // Only first-page requests, where to is null, are answered from memory. A page after a
        // given message always goes to the local source.
        if (to == null && mConversationMessagesMap.containsKey(sessionKey)) {
            callback.onLoaded(mConversationMessagesMap.get(sessionKey));
            return;
        }

        mLocalDataSource.getConversationMessageList(currentUser, fromId, toId, to, pageSize,
            new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
                @Override
                public void onLoaded(List<OldConversationMessage> messages) {
                    if (to == null) {
                        // only the first page is cached in memory
                        mConversationMessagesMap.put(sessionKey, messages);
                    }
                    callback.onLoaded(messages);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
    }

    @Override
    public void getUnreadConversationMessagesNum(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<Map<String, Integer>> callback) {
        if (mConversationUnreadCountMap != null) {
            callback.onLoaded(mConversationUnreadCountMap);
            return;
        }
        mLocalDataSource.getUnreadConversationMessagesNum(currentUser,
            new BaseDataSource.GetDataSourceCallback<Map<String, Integer>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(Map<String, Integer> bean) {
                    mConversationUnreadCountMap = bean;
                    callback.onLoaded(bean);
                }
            });

    }

    @Override
    public void getUnReadConversationMessageNum(final OldUser currentUser, final String fromId,
        final String toId,
        final BaseDataSource.GetDataSourceCallback<Integer> callback) {
        final String sessionKey = getSessionKey(fromId, toId);

        // A session's count is loaded once and then served from memory until refresh.
        if (mConversationUnreadTotalCountMap.containsKey(sessionKey)) {
            callback.onLoaded(mConversationUnreadTotalCountMap.get(sessionKey));
        } else {
            mLocalDataSource.getUnReadConversationMessageNum(currentUser, fromId, toId,
                new BaseDataSource.GetDataSourceCallback<Integer>() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onLoaded(Integer bean) {
                        logger.debug(
                            "getUnReadConversationMessageTotalNum {} for session={} from local data source",
                            bean, fromId);
                        mConversationUnreadTotalCountMap.put(sessionKey, bean);
                        callback.onLoaded(bean);
                    }
                });
        }

    }

    @Override
    public void getUnReadConversationMessageTotalNum(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<Integer> callback) {
        // Zero is a valid cached total, and only the -1 sentinel triggers a recount.
        if (mTotalUnreadCount >= 0) {
            callback.onLoaded(mTotalUnreadCount);
        } else {
            // Goes through getUnreadConversationMessagesNum, so a miss here also fills that map
            // cache.
            getUnreadConversationMessagesNum(currentUser,
                new BaseDataSource.GetDataSourceCallback<Map<String, Integer>>() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onLoaded(Map<String, Integer> bean) {
                        // Each value is unboxed as it is added, so the map must not hold a null
                        // count. For example, counts of 2 and 3 give a total of 5.
                        int unreadTotalCount = 0;
                        for (int count : bean.values()) {
                            unreadTotalCount += count;
                        }
                        mTotalUnreadCount = unreadTotalCount;
                        callback.onLoaded(unreadTotalCount);
                    }
                });
        }
    }

    @Override
    public void set(final OldUser currentUser, final OldConversationMessage conversationMessage,
        final BaseDataSource.SetDataSourceCallback<OldConversationMessage> callback) {
        // The write goes to the local source first. The caches are cleared only after it succeeds,
        // and a failure leaves them as they were.
        mLocalDataSource.set(currentUser, conversationMessage,
            new BaseDataSource.SetDataSourceCallback<OldConversationMessage>() {
                @Override
                public void onError() {
                    callback.onError();
                }

                // refresh runs before the caller is told, so reads made from inside onUpdated load
                // fresh data.
                @Override
                public void onUpdated(OldConversationMessage bean) {
                    // refresh the change
                    refresh();
                    // callback
                    callback.onUpdated(bean);
                }
            });
    }

    @Override
    public void removeConversationMessage(final OldUser currentUser,
        final OldConversationMessage conversationMessage,
        final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // Same write-then-refresh flow as set: one removed message clears the caches of every
        // session.
        mLocalDataSource.removeConversationMessage(currentUser, conversationMessage,
            new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onError() {
                    callback.onError();
                }

                @Override
                public void onUpdated(Boolean bean) {
                    // refresh the change
                    refresh();
                    // callback
                    callback.onUpdated(bean);
                }
            });
    }

    @Override
    public void removeConversationMessages(final OldUser currentUser, final String fromId,
        final String toId,
        final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // Removing a whole conversation also clears every cache, not only the entries for this
        // session key.
        mLocalDataSource.removeConversationMessages(currentUser, fromId, toId,
            new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onError() {
                    callback.onError();
                }

                @Override
                public void onUpdated(Boolean bean) {
                    // refresh the change
                    refresh();
                    // callback
                    callback.onUpdated(bean);
                }
            });
    }

    @Override
    public void readConversationMessages(final OldUser currentUser, final String fromId,
        final String toId,
        final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // Marking messages read changes unread counts. refresh drops those counts with everything
        // else, so the next count reads come from the local source.
        mLocalDataSource.readConversationMessages(currentUser, fromId, toId,
            new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onError() {
                    callback.onError();
                }

                @Override
                public void onUpdated(Boolean bean) {
                    // refresh the change
                    refresh();
                    // callback
                    callback.onUpdated(bean);
                }
            });
    }
}
