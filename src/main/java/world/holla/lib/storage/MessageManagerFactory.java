/*
 * Dagger factory that returns a new MessageManager for each get() call, each wrapping the
 * MessageDao its provider gives.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageManagerFactory  implements Factory<MessageManager> {
  private final Provider<MessageDao> provider;

  public MessageManagerFactory(Provider<MessageDao> provider) {
    this.provider = provider;
  }

  @Override public MessageManager get() {
    return newInstance(provider);
  }

  public static MessageManagerFactory create(Provider<MessageDao> provider) {
    return new MessageManagerFactory(provider);
  }

  /**
   * The provider is asked for a MessageDao on every call; create() only stores the provider.
   */
  public static MessageManager newInstance(Provider<MessageDao> provider) {
    return new MessageManager(provider.get());
  }
}
