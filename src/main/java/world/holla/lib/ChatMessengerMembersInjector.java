/*
 * Static setters that write each dependency straight into one package-private field of a
 * ChatMessenger, so this class must share that package. They do no null checks, and a second call
 * simply replaces the field. All of them have to run before initialize continues past its
 * injection step, because the lines after that step and every API call read these fields.
 */
package world.holla.lib;


import java.util.List;

import world.holla.lib.connection.ChatStateMonitor;
import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.UserManager;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.chat.ChatClient;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.socket.ConversationSyncer;

/**
 * Injects dependencies into the fields of ChatMessenger
 */
public final class ChatMessengerMembersInjector {
    public static void injectConversationRepository(ChatMessenger instance, ConversationManager conversationRepository) {
        instance.conversationRepository = conversationRepository;
    }

    public static void injectConversationsChannel(ChatMessenger instance, Dispatcher<List<Conversation>> conversationsChannel) {
        instance.conversationsChannel = conversationsChannel;
    }

    public static void injectMessagesChannel(ChatMessenger instance, Dispatcher<List<Message>> messagesChannel) {
        instance.messagesChannel = messagesChannel;
    }

    public static void injectPendingChannel(ChatMessenger instance, Dispatcher<PendingMessage> pendingChannel) {
        instance.pendingChannel = pendingChannel;
    }

    public static void injectMessageRepository(ChatMessenger instance, MessageManager messageRepository) {
        instance.messageRepository = messageRepository;
    }

    public static void injectUserRepository(ChatMessenger instance, UserManager userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * The PendingMessageManager set here is handed to PendingMessageSender at login.
     */
    public static void injectConversationMetaRepository(ChatMessenger instance, PendingMessageManager conversationMetaRepository) {
        instance.conversationMetaRepository = conversationMetaRepository;
    }

    /**
     * The ChatClient set here receives networkModule as a listener in initialize, sends the PUT in
     * clearUnreads and is handed to PendingMessageSender at login.
     */
    public static void injectSocketConnection(ChatMessenger instance, ChatClient socketConnection) {
        instance.socketConnection = socketConnection;
    }

    /**
     * networkModule holds the ConversationSyncer that initialize adds as a socketConnection
     * listener.
     */
    public static void injectNetworkModule(ChatMessenger instance, ConversationSyncer networkModule) {
        instance.networkModule = networkModule;
    }

    /**
     * initialize calls hasActiveActivities on this tracker right after injection.
     */
    public static void injectConnectionTracker(ChatMessenger instance, ConnectionTracker connectionTracker) {
        instance.connectionTracker = connectionTracker;
    }

    /**
     * The ModelMapper set here is handed to CommandSubscriber at login.
     */
    public static void injectMessageSender(ChatMessenger instance, ModelMapper messageSender) {
        instance.messageSender = messageSender;
    }

    /**
     * The ChatStateMonitor set here is handed to PendingMessageSender at login.
     */
    public static void injectMessageSubscriptions(ChatMessenger instance, ChatStateMonitor messageSubscriptions) {
        instance.messageSubscriptions = messageSubscriptions;
    }

    public static void injectCommandChannel(ChatMessenger instance, Dispatcher<Command> commandChannel) {
        instance.commandChannel = commandChannel;
    }
}
