/*
 * Dagger factory that returns a new MessageDao for each get() call, built over the BoxStore its
 * provider supplies.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.objectbox.BoxStore;

public final class MessageDaoFactory implements Factory<MessageDao> {
  private final Provider<BoxStore> provider;

  public MessageDaoFactory(Provider<BoxStore> provider) {
    this.provider = provider;
  }

  @Override public MessageDao get() {
    return newInstance(provider);
  }

  public static MessageDaoFactory create(Provider<BoxStore> provider) {
    return new MessageDaoFactory(provider);
  }

  /**
   * The provider is asked for a BoxStore on every call; create() wraps the provider without
   * calling it.
   */
  public static MessageDao newInstance(Provider<BoxStore> provider) {
    return new MessageDao(provider.get());
  }
}
