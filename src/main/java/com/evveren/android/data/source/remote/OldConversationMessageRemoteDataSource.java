/*
 * Implements the conversation message data source interface for the remote side with bodies that
 * are all empty. Each method accepts its arguments and returns without a network call, a result or
 * any callback invocation, so a caller waiting on a callback from here receives neither onLoaded,
 * onDataNotAvailable nor onUpdated.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldConversationMessageDataSource;

import java.util.List;
import java.util.Map;

public class OldConversationMessageRemoteDataSource implements OldConversationMessageDataSource {


    @Override
    public void getConversationMessageList(OldUser currentUser, String uid, String ext, OldConversationMessage lastMessage, int limit, final BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

    }

    @Override
    public void getUnReadConversationMessageNum(OldUser currentUser, String uid, String ext, final BaseDataSource.GetDataSourceCallback<Integer> callback) {
    }

    @Override
    public void getUnReadConversationMessageTotalNum(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Integer> callback) {

    }

    @Override
    public void getLatestConversationMessageList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

    }

    @Override
    public void set(OldUser currentUser, OldConversationMessage newMessage, BaseDataSource.SetDataSourceCallback<OldConversationMessage> callback) {

    }

    @Override
    public void getUnreadConversationMessagesNum(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, Integer>> callback) {

    }

    @Override
    public void readConversationMessages(OldUser currentUser, String uid, String ext, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void removeConversationMessages(OldUser currentUser, String uid, String ext, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void removeConversationMessage(OldUser currentUser, OldConversationMessage oldConversationMessage, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void refresh() {

    }

}
