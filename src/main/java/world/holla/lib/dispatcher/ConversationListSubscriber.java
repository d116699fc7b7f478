/*
 * Receives conversation lists from a dispatcher whose channel is the owning User. Each list goes
 * through ConversationManager first and reaches ConversationsCallback only from the save's
 * completion callback. Null or empty lists reach neither.
 */
package world.holla.lib.dispatcher;

import java.util.List;

import timber.log.Timber;

import world.holla.lib.ConversationsCallback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationManager;

/**
 * This class is to save a list of Conversations then pass them to the onConversations() method of
 * ConversationsCallback once the save has finished
 */

public class ConversationListSubscriber implements Subscriber<List<Conversation>> {

    private final ConversationManager conversationRepository;
    private final ConversationsCallback conversationStore;


    public ConversationListSubscriber(ConversationManager conversationRepository,
                                      ConversationsCallback conversationStore) {
        this.conversationRepository = conversationRepository;
        this.conversationStore = conversationStore;
    }

    @Override
    public void onSubscribed() {
        Timber.d("onSubscribed()");
    }

    @Override
    public void onDispatchMessage(Object channel, List<Conversation> message) {
        Timber.d("onDispatchMessage(%s, %s)", channel, message);

        // Null and empty lists are skipped, so neither the manager nor the callback ever sees an
        // empty batch.
        if (message != null && !message.isEmpty()) {
            // The callback passes the list on whatever the save result, which is only logged. It
            // runs on whatever thread saveConversations completes on.
            this.conversationRepository.saveConversations((User)channel, message, result -> {
                Timber.d("save with result %s", result);
                this.conversationStore.onConversations(message);
            });
        }
    }

    @Override
    public void onUnsubscribed() {
        Timber.d("onUnsubscribed()");
    }
}
