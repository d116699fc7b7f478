/*
 * Contract for stored chat messages per user. A thread is identified by the other user's String id
 * together with a conversation key. It covers listing the latest messages, paging, unread counts,
 * marking a thread read, writing one message, and removing one message or a whole thread.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;

import java.util.List;
import java.util.Map;

public interface OldConversationMessageDataSource extends BaseDataSource {

    void getLatestConversationMessageList(OldUser currentUser, GetDataSourceCallback<List<OldConversationMessage>> callback);

    /**
     * Loads a batch sized by num, with lastMessage as the paging anchor.
     */
    void getConversationMessageList(OldUser currentUser, String otherUserId, String conversationKey, OldConversationMessage lastMessage, int num, GetDataSourceCallback<List<OldConversationMessage>> callback);

    void getUnReadConversationMessageNum(OldUser currentUser, String otherUserId, String conversationKey, GetDataSourceCallback<Integer> callback);

    void readConversationMessages(OldUser currentUser, String otherUserId, String conversationKey, SetDataSourceCallback<Boolean> callback);

    void set(OldUser currentUser, OldConversationMessage conversationMessage, SetDataSourceCallback<OldConversationMessage> callback);

    void removeConversationMessage(OldUser currentUser, OldConversationMessage conversationMessage, SetDataSourceCallback<Boolean> callback);

    void removeConversationMessages(OldUser currentUser, String otherUserId, String conversationKey, SetDataSourceCallback<Boolean> callback);

    /**
     * Returns per-thread unread counts as a String-to-Integer map. getUnReadConversationMessageNum
     * gives one thread's count and getUnReadConversationMessageTotalNum gives a single total.
     */
    void getUnreadConversationMessagesNum(OldUser currentUser, GetDataSourceCallback<Map<String, Integer>> callback);

    void getUnReadConversationMessageTotalNum(OldUser currentUser, GetDataSourceCallback<Integer> callback);

}
