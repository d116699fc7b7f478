/*
 * Declares the SDK's dependency graph as one accessor per shared object: the storage managers, the
 * socket client and its helpers, four typed Dispatcher channels and the endpoint string.
 * ComponentProvider builds the implementation, and ChatMessenger's initialize hands it to
 * MembersInjectorImpl to fill its fields. Several getter names do not match their return types;
 * getMessageSender, for example, returns a ModelMapper, so go by the type.
 */
package world.holla.lib;

import java.util.List;

import world.holla.lib.connection.ChatStateMonitor;
import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.connection.ConnectivityMonitor;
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
 * AppComponent stores all dependencies for this SDK
 */
public interface AppComponent {

    ConnectivityMonitor getNetworkMonitor();

    MessageManager getMessageRepository();

    ConnectionTracker getConnectionTracker();

    Dispatcher<List<Message>> getMessagesChannel();

    Dispatcher<Command> getCommandChannel();

    Dispatcher<List<Conversation>> getConversationsChannel();

    UserManager getUserRepository();

    ConversationManager getConversationRepository();

    ChatClient getSocketConnection();

    ModelMapper getMessageSender();

    PendingMessageManager getConversationMetaRepository();

    ConversationSyncer getNetworkModule();

    Dispatcher<PendingMessage> getPendingChannel();

    ChatStateMonitor getMessageSubscriptions();

    /**
     * Returns the endpoint string that ComponentProvider.initialize passed into AppModule, where
     * getName exposes it.
     */
    String getEndpoint();
}
