/*
 * Provider methods used by the Dagger factories in this package. They supply a WireMessageFactory
 * as the MessageCodec, a ModelMapper, the socket package's WebSocketClient as the ChatClient, and
 * a ConversationSyncer. Every method builds a new object per call and the module keeps no state,
 * so any sharing comes from how the component binds these providers.
 */
package world.holla.lib.chat;

import java.util.List;

import world.holla.lib.socket.ConversationSyncer;
import world.holla.lib.socket.WebSocketClient;
import world.holla.lib.socket.WireMessageFactory;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.UserManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;

public class SocketModule {
  public MessageCodec provideMessageCodec() {
    return new WireMessageFactory();
  }

  public ModelMapper provideModelMapper() {
    return new ModelMapper();
  }

  public ChatClient provideChatClient(
      String serviceConfigUrl,
      MessageCodec messageCodec,
      ConversationManager conversationStore,
      Dispatcher<List<Message>> messageListDispatcher,
      Dispatcher<Command> commandDispatcher,
      ChatSocketFactory chatSocketFactory,
      ModelMapper modelMapper) {
    // This WebSocketClient is the ChatClient from world.holla.lib.socket, not the java-websocket
    // class that ChatSocketFactory returns.
    return new WebSocketClient(
      serviceConfigUrl,
      messageCodec,
      conversationStore,
      messageListDispatcher,
      commandDispatcher,
      chatSocketFactory,
      modelMapper
    );
  }

  public ConversationSyncer provideConversationService(
      ChatClient chatClient,
      UserManager userManager,
      ModelMapper modelMapper,
      Dispatcher<List<Conversation>> conversationsDispatcher,
      Dispatcher<List<Message>> messagesDispatcher) {
    return new ConversationSyncer(
      chatClient,
      userManager,
      modelMapper,
      conversationsDispatcher,
      messagesDispatcher
    );
  }
}
