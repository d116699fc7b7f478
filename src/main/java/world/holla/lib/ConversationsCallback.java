/*
 * Callback interface through which a list of conversations is delivered.
 */
package world.holla.lib;

import java.util.List;

import world.holla.lib.model.Conversation;

public interface ConversationsCallback {
    void onConversations(List<Conversation> conversationList);
}
