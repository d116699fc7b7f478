/*
 * Dagger factory that builds a ChatClient through SocketModule.provideChatClient from seven
 * injected dependencies. get() passes the stored providers to provideInstance, which resolves each
 * provider once and hands the plain values to proxyProvideChatClient. That method calls the module
 * and rejects a null result. The static create and provideInstance methods let callers build the
 * factory, or an instance, without holding one. Nothing is cached here, so every get() call
 * resolves all seven providers again and asks the module for a fresh client.
 */
package world.holla.lib.chat;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Message;

public final class ChatClientFactory implements Factory<ChatClient> {
  private final SocketModule module;

  /**
   * Supplies the string the module receives as serviceConfigUrl.
   */
  private final Provider<String> urlProvider;

  private final Provider<MessageCodec> codecProvider;

  private final Provider<ConversationManager> storeProvider;

  private final Provider<Dispatcher<List<Message>>> messageListProvider;

  private final Provider<Dispatcher<Command>> commandProvider;

  private final Provider<ChatSocketFactory> socketFactoryProvider;

  private final Provider<ModelMapper> modelMapperProvider;

  public ChatClientFactory(
      SocketModule module,
      Provider<String> urlProvider,
      Provider<MessageCodec> codecProvider,
      Provider<ConversationManager> storeProvider,
      Provider<Dispatcher<List<Message>>> messageListProvider,
      Provider<Dispatcher<Command>> commandProvider,
      Provider<ChatSocketFactory> socketFactoryProvider,
      Provider<ModelMapper> modelMapperProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.codecProvider = codecProvider;
    this.storeProvider = storeProvider;
    this.messageListProvider = messageListProvider;
    this.commandProvider = commandProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.modelMapperProvider = modelMapperProvider;
  }

  @Override
  public ChatClient get() {
    return provideInstance(
        module,
        urlProvider,
        codecProvider,
        storeProvider,
        messageListProvider,
        commandProvider,
        socketFactoryProvider,
        modelMapperProvider);
  }

  /**
   * Stores the module and providers without resolving any of them; resolution waits until get().
   */
  public static ChatClientFactory create(
      SocketModule module,
      Provider<String> urlProvider,
      Provider<MessageCodec> codecProvider,
      Provider<ConversationManager> storeProvider,
      Provider<Dispatcher<List<Message>>> messageListProvider,
      Provider<Dispatcher<Command>> commandProvider,
      Provider<ChatSocketFactory> socketFactoryProvider,
      Provider<ModelMapper> modelMapperProvider) {
    return new ChatClientFactory(
        module,
        urlProvider,
        codecProvider,
        storeProvider,
        messageListProvider,
        commandProvider,
        socketFactoryProvider,
        modelMapperProvider);
  }

  public static ChatClient provideInstance(
      SocketModule module,
      Provider<String> urlProvider,
      Provider<MessageCodec> codecProvider,
      Provider<ConversationManager> storeProvider,
      Provider<Dispatcher<List<Message>>> messageListProvider,
      Provider<Dispatcher<Command>> commandProvider,
      Provider<ChatSocketFactory> socketFactoryProvider,
      Provider<ModelMapper> modelMapperProvider) {
    // Java evaluates these arguments left to right, so every provider is resolved, in the order
    // listed, before the module is called. A failing provider therefore stops construction before
    // the module runs.
    return proxyProvideChatClient(
        module,
        urlProvider.get(),
        codecProvider.get(),
        storeProvider.get(),
        messageListProvider.get(),
        commandProvider.get(),
        socketFactoryProvider.get(),
        modelMapperProvider.get());
  }

  public static ChatClient proxyProvideChatClient(
      SocketModule instance,
      String serviceConfigUrl,
      MessageCodec messageCodec,
      ConversationManager conversationStore,
      Dispatcher<List<Message>> messageListDispatcher,
      Dispatcher<Command> commandDispatcher,
      ChatSocketFactory chatSocketFactory,
      ModelMapper modelMapper) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message when
    // the module returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.provideChatClient(
            serviceConfigUrl,
            messageCodec,
            conversationStore,
            messageListDispatcher,
            commandDispatcher,
            chatSocketFactory,
            modelMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
