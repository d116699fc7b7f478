/*
 * Builds the library's object graph. Each dependency comes from a factory wrapped in a DoubleCheck
 * provider, so it is built on first request and the same instance is returned afterwards.
 * initialize wires the providers in dependency order: the BoxStore first, then the DAOs and
 * managers over it, then the dispatchers, and last the ChatClient, which in turn feeds the
 * conversation syncer and the chat state monitor. The public getters only call get() on these
 * providers, so asking for one object may build a chain of others. The Builder supplies the
 * modules and must be given an AppModule.
 */
package world.holla.lib;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.objectbox.BoxStore;

import java.util.List;

import world.holla.lib.chat.ChatClient;
import world.holla.lib.chat.ChatClientFactory;
import world.holla.lib.chat.ChatSocketFactory;
import world.holla.lib.chat.ChatSocketFactoryProvider;
import world.holla.lib.chat.ConversationServiceProvider;
import world.holla.lib.chat.MessageCodec;
import world.holla.lib.chat.MessageCodecProvider;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.chat.ModelMapperProvider;
import world.holla.lib.chat.SocketModule;
import world.holla.lib.socket.ConversationSyncer;
import world.holla.lib.connection.ChatStateMonitor;
import world.holla.lib.connection.ChatStateMonitorFactory;
import world.holla.lib.connection.ConnectionHelperFactory;
import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.connection.ConnectivityMonitor;
import world.holla.lib.connection.ConnectivityMonitorFactory;
import world.holla.lib.connection.NetworkModule;
import world.holla.lib.dispatcher.CommandDispatcherFactory;
import world.holla.lib.dispatcher.ConversationDispatcherFactory;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.dispatcher.DispatcherModule;
import world.holla.lib.dispatcher.MessageDispatcherFactory;
import world.holla.lib.dispatcher.PendingMessageDispatcherFactory;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationDaoFactory;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.ConversationManagerFactory;
import world.holla.lib.storage.MessageDao;
import world.holla.lib.storage.MessageDaoFactory;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.MessageManagerFactory;
import world.holla.lib.storage.PendingMessageDao;
import world.holla.lib.storage.PendingMessageDaoFactory;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.PendingMessageManagerFactory;
import world.holla.lib.storage.UserDao;
import world.holla.lib.storage.UserDaoFactory;
import world.holla.lib.storage.UserManager;
import world.holla.lib.storage.UserManagerFactory;

/**
 * Every provider field is assigned once in initialize and is only read afterwards by the getters.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<BoxStore> boxStoreProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private Provider<MessageDao> messageDaoProvider;

  private Provider<MessageManager> messageManagerProvider;

  private Provider<ConnectionTracker> connectionHelperProvider;

  private Provider<ConversationDao> conversationDaoProvider;

  private Provider<Dispatcher<List<Message>>> messageDispatcherProvider;

  private Provider<Dispatcher<Command>> commandDispatcherProvider;

  private Provider<Dispatcher<List<Conversation>>> conversationDispatcherProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ChatSocketFactory> chatSocketFactoryProvider;

  private Provider<MessageCodec> messageCodecProvider;

  private Provider<ConversationManager> conversationRepoProvider;

  private Provider<ModelMapper> messageSenderProvider;

  private Provider<String> endpointProvider;

  private Provider<PendingMessageDao> pendingMessageDaoProvider;

  private Provider<PendingMessageManager> pendingMessageManagerProvider;

  private Provider<ChatClient> provideSocketConnectionProvider;

  private Provider<ConversationSyncer> provideConversationServiceProvider;

  private Provider<ChatStateMonitor> chatStateMonitorProvider;

  private Provider<Dispatcher<PendingMessage>> pendingMessageDispatcherProvider;

  /**
   * initialize runs inside the constructor, so every provider is set before build hands the
   * instance to a caller.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider field is read as an argument when a later factory is
   * created, so a provider must be assigned above any line that passes it. Moving the ChatClient
   * assignment below the syncer assignment, for example, would hand the syncer factory a null
   * provider, and that fails only later, when get() is called.
   */
  private void initialize(final Builder builder) {
    // The BoxStore is shared by every DAO below. DoubleCheck calls buildBoxStore on the module
    // only on the first get() that succeeds.
    this.boxStoreProvider =
        dagger.internal.DoubleCheck.provider(
            BoxStoreFactory.create(builder.appModule));
    this.provideApplicationProvider =
        dagger.internal.DoubleCheck.provider(
            AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.connectivityMonitorProvider =
        dagger.internal.DoubleCheck.provider(
            ConnectivityMonitorFactory.create(
                builder.networkModule, provideApplicationProvider));
    this.messageDaoProvider =
        dagger.internal.DoubleCheck.provider(
            MessageDaoFactory.create(boxStoreProvider));
    this.messageManagerProvider =
        dagger.internal.DoubleCheck.provider(
            MessageManagerFactory.create(
                messageDaoProvider));
    this.connectionHelperProvider =
        dagger.internal.DoubleCheck.provider(
            ConnectionHelperFactory.create(
                builder.networkModule, provideApplicationProvider));
    this.conversationDaoProvider =
        dagger.internal.DoubleCheck.provider(
            ConversationDaoFactory.create(boxStoreProvider));
    // The three dispatchers come from the DispatcherModule and do not depend on storage.
    // messageDispatcherProvider is later passed to the ChatClient and to the conversation syncer,
    // and is returned by getMessagesChannel, so all three see one dispatcher instance.
    this.messageDispatcherProvider =
        dagger.internal.DoubleCheck.provider(
            MessageDispatcherFactory.create(builder.queryModule));
    this.commandDispatcherProvider =
        dagger.internal.DoubleCheck.provider(
            CommandDispatcherFactory.create(builder.queryModule));
    this.conversationDispatcherProvider =
        dagger.internal.DoubleCheck.provider(
            ConversationDispatcherFactory.create(builder.queryModule));
    this.userDaoProvider =
        dagger.internal.DoubleCheck.provider(UserDaoFactory.create(boxStoreProvider));
    this.userManagerProvider =
        dagger.internal.DoubleCheck.provider(
            UserManagerFactory.create(
              userDaoProvider));
    this.messageCodecProvider = dagger.internal.DoubleCheck.provider(MessageCodecProvider.create(builder.repositoryModule));
    this.chatSocketFactoryProvider = dagger.internal.DoubleCheck.provider(ChatSocketFactoryProvider.getInstance());
    this.conversationRepoProvider = dagger.internal.DoubleCheck.provider(ConversationManagerFactory.create(conversationDaoProvider));
    // The ModelMapper provider goes to both the ChatClient and the conversation syncer, and is
    // returned by getMessageSender, so they share one mapper.
    this.messageSenderProvider = dagger.internal.DoubleCheck.provider(ModelMapperProvider.create(builder.repositoryModule));
    // The endpoint string is whatever AppModule.getName returns; see StringFactory.
    this.endpointProvider = dagger.internal.DoubleCheck.provider(StringFactory.create(builder.appModule));
    this.pendingMessageDaoProvider =
            dagger.internal.DoubleCheck.provider(PendingMessageDaoFactory.create(boxStoreProvider));
    this.pendingMessageManagerProvider =
            dagger.internal.DoubleCheck.provider(PendingMessageManagerFactory.create(
                    pendingMessageDaoProvider));
    // The ChatClient takes eight inputs. The first get() builds the codec, the conversation
    // manager with its DAO and BoxStore, two dispatchers, the socket factory and the mapper if
    // they do not exist yet.
    this.provideSocketConnectionProvider =
            dagger.internal.DoubleCheck.provider(ChatClientFactory.create(
                    builder.repositoryModule,
                    endpointProvider,
                    messageCodecProvider,
                    conversationRepoProvider,
                    messageDispatcherProvider,
                    commandDispatcherProvider,
                    chatSocketFactoryProvider,
                    messageSenderProvider));
    // This must follow the ChatClient assignment because it receives
    // provideSocketConnectionProvider. It also pulls in the user manager, the mapper and the
    // conversation and message dispatchers.
    this.provideConversationServiceProvider = dagger.internal.DoubleCheck.provider(ConversationServiceProvider
            .create(
            builder.repositoryModule,
             provideSocketConnectionProvider,
            userManagerProvider,
            messageSenderProvider,
            conversationDispatcherProvider,
            messageDispatcherProvider));
    // The state monitor is built on the same cached ChatClient, so it watches the client that the
    // other consumers of this component receive.
    this.chatStateMonitorProvider = dagger.internal.DoubleCheck.provider(ChatStateMonitorFactory
            .create(builder.networkModule, provideSocketConnectionProvider));
    // No other provider here uses the pending-message dispatcher, so placing it last adds no
    // ordering constraint.
    this.pendingMessageDispatcherProvider =
            dagger.internal.DoubleCheck.provider(PendingMessageDispatcherFactory.create(builder.queryModule));
  }

  /**
   * Collects the modules. appModule is required; the other three fall back to new default
   * instances in build.
   */
  public static final class Builder {
    private SocketModule repositoryModule;

    private DispatcherModule queryModule;

    private AppModule appModule;

    /**
     * No setter exists for this field, so build always supplies a new NetworkModule.
     */
    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when no AppModule was given, because the BoxStore, the
     * Application and the endpoint all come from it. The defaults are filled in here rather than
     * at declaration, so a module passed to a setter is kept.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        this.repositoryModule = new SocketModule();
      }
      if (queryModule == null) {
        this.queryModule = new DispatcherModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }

    /**
     * The setters pass their argument through checkNotNull, which throws NullPointerException
     * before assigning, so a null never replaces a module already set.
     */
    public Builder queryModule(DispatcherModule queryModule) {
      this.queryModule = Preconditions.checkNotNull(queryModule);
      return this;
    }

    /**
     * This sets the required AppModule, even though it is named module.
     */
    public Builder module(AppModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;

    }

    public Builder repositoryModule(SocketModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }

  /**
   * Each getter returns the cached instance from its DoubleCheck provider, so repeated calls
   * return the same object. The first call may build its whole dependency chain.
   */
  @Override
  public PendingMessageManager getConversationMetaRepository() {
    return pendingMessageManagerProvider.get();
  }

  @Override
  public ChatStateMonitor getMessageSubscriptions() {
    return chatStateMonitorProvider.get();
  }

  @Override
  public Dispatcher<PendingMessage> getPendingChannel() {
    return pendingMessageDispatcherProvider.get();
  }

  @Override
  public ChatClient getSocketConnection() {
    return provideSocketConnectionProvider.get();
  }

  /**
   * Despite the method name, this returns the ConversationSyncer, not a NetworkModule.
   */
  @Override
  public ConversationSyncer getNetworkModule() {
    return provideConversationServiceProvider.get();
  }

  @Override
  public String getEndpoint() {
    return endpointProvider.get();
  }

  @Override
  public ConnectivityMonitor getNetworkMonitor() {
    return connectivityMonitorProvider.get();
  }

  @Override
  public MessageManager getMessageRepository() {
    return messageManagerProvider.get();
  }

  @Override
  public ConnectionTracker getConnectionTracker() {
    return connectionHelperProvider.get();
  }

  @Override
  public Dispatcher<List<Message>> getMessagesChannel() {
    return messageDispatcherProvider.get();
  }

  @Override
  public Dispatcher<Command> getCommandChannel() {
    return commandDispatcherProvider.get();
  }

  @Override
  public Dispatcher<List<Conversation>> getConversationsChannel() {
    return conversationDispatcherProvider.get();
  }

  @Override
  public UserManager getUserRepository() {
    return userManagerProvider.get();
  }

  @Override
  public ConversationManager getConversationRepository() {
    return conversationRepoProvider.get();
  }

  @Override
  public ModelMapper getMessageSender() {
    return messageSenderProvider.get();
  }
}
