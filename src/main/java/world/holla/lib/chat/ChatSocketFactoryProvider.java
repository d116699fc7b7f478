/*
 * Dagger factory for ChatSocketFactory. One shared, stateless provider instance serves all
 * callers, and its get() builds a new ChatSocketFactory on every call.
 */
package world.holla.lib.chat;

import dagger.internal.Factory;

public final class ChatSocketFactoryProvider implements Factory<ChatSocketFactory> {
  private static final ChatSocketFactoryProvider INSTANCE = new ChatSocketFactoryProvider();

  public static ChatSocketFactoryProvider getInstance() {
    return INSTANCE;
  }

  public static ChatSocketFactory newFactory() {
    return new ChatSocketFactory();
  }

  @Override public ChatSocketFactory get() {
    return newFactory();
  }
}
