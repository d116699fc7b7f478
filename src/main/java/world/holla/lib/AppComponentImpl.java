package world.holla.lib;

import android.app.Application;

import f.c.d_2;

import g.a.a_2;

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
import world.holla.lib.t0.socket.ConversationSyncer;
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
import world.holla.lib.storage.ConversationDao2;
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
 * Wires the whole object graph once, in the constructor. Every getter reads from a provider field
 * assigned in initialize().
 */
public final class AppComponentImpl implements AppComponent {
  private a_2<BoxStore> boxStoreProvider;

  private a_2<Application> provideApplicationProvider;

  private a_2<ConnectivityMonitor> connectivityMonitorProvider;

  private a_2<MessageDao> messageDaoProvider;

  private a_2<MessageManager> messageManagerProvider;

  private a_2<ConnectionTracker> connectionHelperProvider;

  private a_2<ConversationDao2> conversationDaoProvider;

  private a_2<Dispatcher<List<Message>>> messageDispatcherProvider;

  private a_2<Dispatcher<Command>> commandDispatcherProvider;

  private a_2<Dispatcher<List<Conversation>>> conversationDispatcherProvider;

  private a_2<UserDao> userDaoProvider;

  private a_2<UserManager> userManagerProvider;

  private a_2<ChatSocketFactory> chatSocketFactoryProvider;

  private a_2<MessageCodec> messageCodecProvider;

  private a_2<ConversationManager> conversationRepoProvider;

  private a_2<ModelMapper> messageSenderProvider;

  private a_2<String> endpointProvider;

  private a_2<PendingMessageDao> pendingMessageDaoProvider;

  private a_2<PendingMessageManager> pendingMessageManagerProvider;

  private a_2<ChatClient> provideSocketConnectionProvider;

  private a_2<ConversationSyncer> provideConversationServiceProvider;

  private a_2<ChatStateMonitor> chatStateMonitorProvider;

  private a_2<Dispatcher<PendingMessage>> pendingMessageDispatcherProvider;

  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each factory receives a field's value at create time,
   * so a provider used before it is assigned would be passed as null.
   */
  private void initialize(final Builder builder) {
    // All four DAOs below are created from this one provider.
    this.boxStoreProvider =
        f.c.a_2.a(
            BoxStoreFactory.create(builder.appModule));
    // ConnectivityMonitor and ConnectionTracker both take the Application from here and the
    // network module from the builder.
    this.provideApplicationProvider =
        f.c.a_2.a(
            AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.connectivityMonitorProvider =
        f.c.a_2.a(
            ConnectivityMonitorFactory.create(
                builder.networkModule, provideApplicationProvider));
    this.messageDaoProvider =
        f.c.a_2.a(
            MessageDaoFactory.create(boxStoreProvider));
    this.messageManagerProvider =
        f.c.a_2.a(
            MessageManagerFactory.create(
                messageDaoProvider));
    this.connectionHelperProvider =
        f.c.a_2.a(
            ConnectionHelperFactory.create(
                builder.networkModule, provideApplicationProvider));
    this.conversationDaoProvider =
        f.c.a_2.a(
            ConversationDaoFactory.create(boxStoreProvider));
    // The four dispatchers depend only on queryModule and on nothing else in the graph.
    this.messageDispatcherProvider =
        f.c.a_2.a(
            MessageDispatcherFactory.create(builder.queryModule));
    this.commandDispatcherProvider =
        f.c.a_2.a(
            CommandDispatcherFactory.create(builder.queryModule));
    this.conversationDispatcherProvider =
        f.c.a_2.a(
            ConversationDispatcherFactory.create(builder.queryModule));
    this.userDaoProvider =
        f.c.a_2.a(UserDaoFactory.create(boxStoreProvider));
    this.userManagerProvider =
        f.c.a_2.a(
            UserManagerFactory.create(
              userDaoProvider));
    // These five providers are inputs to ChatClientFactory below and must be assigned before it.
    this.messageCodecProvider = f.c.a_2.a(MessageCodecProvider.create(builder.repositoryModule));
    this.chatSocketFactoryProvider = f.c.a_2.a(ChatSocketFactoryProvider.getInstance());
    this.conversationRepoProvider = f.c.a_2.a(ConversationManagerFactory.create(conversationDaoProvider));
    this.messageSenderProvider = f.c.a_2.a(ModelMapperProvider.create(builder.repositoryModule));
    // The endpoint string is whatever AppModule.getName() returns.
    this.endpointProvider = f.c.a_2.a(StringFactory.create(builder.appModule));
    this.pendingMessageDaoProvider =
            f.c.a_2.a(PendingMessageDaoFactory.create(boxStoreProvider));
    this.pendingMessageManagerProvider =
            f.c.a_2.a(PendingMessageManagerFactory.create(
                    pendingMessageDaoProvider));
    // Created only after all eight of its inputs. Moving it higher would pass null providers to
    // the factory.
    this.provideSocketConnectionProvider =
            f.c.a_2.a(ChatClientFactory.create(
                    builder.repositoryModule,
                    endpointProvider,
                    messageCodecProvider,
                    conversationRepoProvider,
                    messageDispatcherProvider,
                    commandDispatcherProvider,
                    chatSocketFactoryProvider,
                    messageSenderProvider));
    // Takes the socket-connection provider as an input, so it must stay below it.
    this.provideConversationServiceProvider = f.c.a_2.a(ConversationServiceProvider
            .create(
            builder.repositoryModule,
             provideSocketConnectionProvider,
            userManagerProvider,
            messageSenderProvider,
            conversationDispatcherProvider,
            messageDispatcherProvider));
    // Also takes the socket-connection provider, so it must stay below it.
    this.chatStateMonitorProvider = f.c.a_2.a(ChatStateMonitorFactory
            .create(builder.networkModule, provideSocketConnectionProvider));
    // No other provider takes this one as input. Only getPendingChannel reads it.
    this.pendingMessageDispatcherProvider =
            f.c.a_2.a(PendingMessageDispatcherFactory.create(builder.queryModule));
  }

  public static final class Builder {
    private SocketModule repositoryModule;

    private DispatcherModule queryModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    public AppComponent build() {
      // AppModule has no default because it supplies the store, the Application and the endpoint.
      // The other three modules fall back to no-arg instances.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        this.repositoryModule = new SocketModule();
      }
      if (queryModule == null) {
        this.queryModule = new DispatcherModule();
      }
      // The builder has no networkModule setter, so this default instance is always the one used.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }

    public Builder queryModule(DispatcherModule queryModule) {
      this.queryModule = d_2.a(queryModule);
      return this;
    }

    public Builder module(AppModule module) {
      this.appModule = d_2.a(module);
      return this;

    }

    public Builder repositoryModule(SocketModule repositoryModule) {
      this.repositoryModule = d_2.a(repositoryModule);
      return this;
    }
  }

  /**
   * Getter names follow AppComponent and do not match the types. This one returns the
   * PendingMessageManager.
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
   * Returns the ConversationSyncer, not a module.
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
