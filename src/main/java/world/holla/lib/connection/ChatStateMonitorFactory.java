/*
 * Dagger factory that builds a ChatStateMonitor: get passes through provideInstance, which pulls a
 * ChatClient from its provider, to proxyProvide, which calls
 * NetworkModule.provideChatStateMonitor. A null result from the module is rejected by
 * Preconditions.checkNotNull, which throws with the stated message. Nothing here caches instances,
 * so each get asks the module again.
 */
package world.holla.lib.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import world.holla.lib.chat.ChatClient;

public final class ChatStateMonitorFactory implements Factory<ChatStateMonitor> {
  private final NetworkModule module;

  private final Provider<ChatClient> connectionProvider;

  public ChatStateMonitorFactory(NetworkModule module, Provider<ChatClient> connectionProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
  }

  public static ChatStateMonitorFactory create(NetworkModule module,
      Provider<ChatClient> connectionProvider) {
    return new ChatStateMonitorFactory(module, connectionProvider);
  }

  public static ChatStateMonitor provideInstance(NetworkModule module,
      Provider<ChatClient> connectionProvider) {
    return proxyProvide(module, connectionProvider.get());
  }

  public static ChatStateMonitor proxyProvide(NetworkModule instance, ChatClient socket) {
    return Preconditions.checkNotNull(instance.provideChatStateMonitor(socket), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatStateMonitor get() {
    return provideInstance(module, connectionProvider);
  }
}
