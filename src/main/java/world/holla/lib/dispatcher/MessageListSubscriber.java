/*
 * Processes message batches dispatched on a channel holding a local conversation id as a Long. It
 * looks the conversation up and waits on a Signals flag that the lookup callback raises, then
 * drops the batch if no conversation exists. Otherwise it sorts the messages and may recount
 * unread messages and the latest message id before saving the conversation. The messages are then
 * saved, and unless the batch is a single local message, the list goes to MessageBatchListener.
 */
package world.holla.lib.dispatcher;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import world.holla.lib.ConversationsCallback;
import world.holla.lib.MessageBatchListener;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.util.Signals;

/**
 * This message handler is to save a list of messages and update corresponding conversation's metadata.
 * After updated the information of conversation, it callbacks the onConversations() method of
 * ConversationsCallback and onMessagesReceived() of MessageBatchListener
 */

public class MessageListSubscriber implements Subscriber<List<Message>> {

    private final ConversationManager conversationRepository;
    private final MessageManager messageRepository;
    private final User currentUser;
    private final MessageBatchListener messageNotifier;
    private final ConversationsCallback conversationStore;

    public MessageListSubscriber(ConversationManager conversationRepository,
                                 MessageManager messageRepository,
                                 User currentUser,
                                 MessageBatchListener messageNotifier,
                                 ConversationsCallback conversationStore) {
        this.conversationRepository = conversationRepository;
        this.messageRepository = messageRepository;
        this.currentUser = currentUser;
        this.messageNotifier = messageNotifier;
        this.conversationStore = conversationStore;
    }

    @Override
    public void onSubscribed() {
        Timber.d("onSubscribed()");
    }

    @Override
    public void onDispatchMessage(Object channel, List<Message> message) {
        Timber.d("onDispatchMessage(%s, %s)", channel, message);

        // This early return guarantees message.get(0) below has an element.
        if (message == null || message.isEmpty()) {
            return;
        }

        // The lookup callback may run on another thread, so its result is passed back through an
        // AtomicReference and the flag signals when it is set.
        final AtomicReference<Optional<Conversation>> reference = new AtomicReference<>();
        final Signals.Flag flag = new Signals.Flag();

        // The channel must be a Long local conversation id; any other type throws
        // ClassCastException here.
        Long localConversationId = ((Long) channel);

        // check whether the conversation is exists, otherwise we discard all related messages.
        this.conversationRepository.getConversationByLocalId(this.currentUser, localConversationId,
                result -> {
            Timber.d("get conversation %s", result);
            reference.set(result);
            Signals.notifyOne(flag);
        });

        // Without this wait, reference.get() below could still be null and isPresent would throw.
        Signals.await(flag);

        Timber.d("has already get conversation %s", reference.get());

        Optional<Conversation> optionalConversation = reference.get();

        if (!optionalConversation.isPresent()) {
            Timber.d("Conversation is not exists. currentUser=%s, localConversationId=%s",
                    this.currentUser, channel);
            return;
        }

        // Ordering comes from Message.compareTo. The code after this treats element 0 as the
        // message whose createdAt becomes the new updatedAt. The loop stops at the first element
        // not after the old updatedAt, so it relies on this order.
        Collections.sort(message);

        Message oldestMessage = message.get(0);

        // True only for a one-message batch whose message is local. Such a batch keeps the old
        // unread count and skips onMessagesReceived, while two local messages in one batch count
        // as received.
        boolean isMessageSentFromMe = (message.size() <= 1) && message.get(0).isLocal();

        Conversation notUpdatedConversation = optionalConversation.get();

        // Example: updatedAt 100, unread 1, sorted createdAt values 130, 120, 90. The condition
        // 100 < 130 holds, 130 and 120 pass after() and raise unread to 3, 90 breaks the loop, and
        // updatedAt becomes 130. If element 0 is not newer, only the messages are saved.
        if (notUpdatedConversation.getUpdatedAt().compareTo(oldestMessage.getCreatedAt()) < 0) {
            int unread = notUpdatedConversation.getUnread();

            String lastMessageId = notUpdatedConversation.getLatestMessageId();

            for (Message m : message) {
                if (m.getCreatedAt().after(notUpdatedConversation.getUpdatedAt())) {
                    ++unread;

                    // when we were handling lastMessageId, exclude special type messages
                    if (m.getType() != MessageType.SystemMessage &&
                            (lastMessageId == null || lastMessageId.equals(notUpdatedConversation.getLatestMessageId()))) {
                        lastMessageId = m.getMessageId();
                    }
                } else {
                    break;
                }
            }

            // a message the current user sent does not count as unread
            if (isMessageSentFromMe) {
                // Only the count is reset; the latest message id and updatedAt below still move to
                // the sent message.
                unread = notUpdatedConversation.getUnread();
            }

            // update conversation
            notUpdatedConversation.setLatestMessageId(lastMessageId);
            notUpdatedConversation.setUpdatedAt(oldestMessage.getCreatedAt());
            notUpdatedConversation.setUnread(unread);
            Timber.d("Update conversation as well. %s", notUpdatedConversation);
            // Saved asynchronously; ConversationsCallback gets the updated conversation in a
            // one-element list once the save reports, whatever the result.
            this.conversationRepository.saveConversation(this.currentUser, notUpdatedConversation,
                    result -> {
                        Timber.d("save with conversation with result %s", result);
                        conversationStore.onConversations(com.google.common.collect.Lists
                                .newArrayList(new Conversation[]{ notUpdatedConversation }));
                    });
        }

        Timber.d("Update messages: %s", message);
        // The save is not waited for here, and its result is only logged.
        this.messageRepository.saveMessages(this.currentUser, message, result -> {
            Timber.d("save messages with result:%s", result);
        });

        // notify messages have been saved to local and has gotten conversations which are mapped to messages
        if (isMessageSentFromMe) {
            Timber.d("It's the new message the current user sent, no need to make a callback for it");
            return;
        }

        // The listener receives the sorted list, which is this subscriber's own copy from the
        // dispatcher.
        messageNotifier.onMessagesReceived(localConversationId, message);
    }

    @Override
    public void onUnsubscribed() {
        Timber.d("onUnsubscribed()");
    }
}
