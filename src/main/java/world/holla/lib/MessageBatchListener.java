package world.holla.lib;

import java.util.List;

import world.holla.lib.model.Message;

/**
 * listener for message batch receive
 */
public interface MessageBatchListener {

    /**
     * got new messages
     * @param conversationId local conversation id
     * @param messages new received messages
     */
    void onMessagesReceived(long conversationId, List<Message> messages);
}
