/*
 * Contract for per-user conversations addressed by int id. It fetches one, writes one or a list,
 * and loads a RelationUser for a conversation id.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;

import java.util.List;

public interface ConversationDataSource extends BaseDataSource {

    void get(OldUser currentUser, int conversationId, GetDataSourceCallback<Conversation> callback);

    void setConversation(OldUser currentUser, Conversation conversation, SetDataSourceCallback<Conversation> callback);

    void setConversationList(OldUser currentUser, List<Conversation> conversationList, SetDataSourceCallback<List<Conversation>> callback);

    /**
     * Uses the same int conversation id as get, but loads a RelationUser rather than the
     * Conversation.
     */
    void getConversationUser(OldUser currentUser, int conversationId, GetDataSourceCallback<RelationUser> callback);
}
