/*
 * Dagger factory that builds a ConversationSyncer through SocketModule.provideConversationService.
 * Its inputs are a chat client, a user manager, a model mapper and two dispatchers, one for
 * conversation lists and one for message lists. get() forwards the stored providers to
 * provideInstance, which resolves each one and passes the values to
 * proxyProvideConversationService. That method calls the module and refuses a null result. No
 * instance is cached, so each get() resolves all five providers again.
 */
package world.holla.lib.chat;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import world.holla.lib.socket.ConversationSyncer;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.storage.UserManager;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;

public final class ConversationServiceProvider implements Factory<ConversationSyncer> {
  private final SocketModule module;

  /**
   * Resolved again on every get(); whether successive syncers share one ChatClient depends on how
   * this provider is bound.
   */
  private final Provider<ChatClient> clientProvider;

  private final Provider<UserManager> storeProvider;

  private final Provider<ModelMapper> mapperProvider;

  private final Provider<Dispatcher<List<Conversation>>> conversationListProvider;

  private final Provider<Dispatcher<List<Message>>> messageListProvider;

  public ConversationServiceProvider(
      SocketModule module,
      Provider<ChatClient> clientProvider,
      Provider<UserManager> storeProvider,
      Provider<ModelMapper> mapperProvider,
      Provider<Dispatcher<List<Conversation>>> conversationListProvider,
      Provider<Dispatcher<List<Message>>> messageListProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.conversationListProvider = conversationListProvider;
    this.messageListProvider = messageListProvider;
  }

  @Override
  public ConversationSyncer get() {
    return provideInstance(
        module,
        clientProvider,
        storeProvider,
        mapperProvider,
        conversationListProvider,
        messageListProvider);
  }

  /**
   * Stores the module and providers only; nothing is resolved until get() runs.
   */
  public static ConversationServiceProvider create(
      SocketModule module,
      Provider<ChatClient> clientProvider,
      Provider<UserManager> storeProvider,
      Provider<ModelMapper> mapperProvider,
      Provider<Dispatcher<List<Conversation>>> conversationListProvider,
      Provider<Dispatcher<List<Message>>> messageListProvider) {
    return new ConversationServiceProvider(
        module,
        clientProvider,
        storeProvider,
        mapperProvider,
        conversationListProvider,
        messageListProvider);
  }

  public static ConversationSyncer provideInstance(
      SocketModule module,
      Provider<ChatClient> clientProvider,
      Provider<UserManager> storeProvider,
      Provider<ModelMapper> mapperProvider,
      Provider<Dispatcher<List<Conversation>>> conversationListProvider,
      Provider<Dispatcher<List<Message>>> messageListProvider) {
    // Arguments are evaluated left to right, so the providers are resolved in the order listed
    // before the module is called.
    return proxyProvideConversationService(
        module,
        clientProvider.get(),
        storeProvider.get(),
        mapperProvider.get(),
        conversationListProvider.get(),
        messageListProvider.get());
  }

  public static ConversationSyncer proxyProvideConversationService(
      SocketModule instance,
      ChatClient chatClient,
      UserManager userManager,
      ModelMapper modelMapper,
      Dispatcher<List<Conversation>> conversationsDispatcher,
      Dispatcher<List<Message>> messagesDispatcher) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(
        instance.provideConversationService(
            chatClient,
            userManager,
            modelMapper,
            conversationsDispatcher,
            messagesDispatcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
