/*
 * Dagger factory that returns a new PendingMessageManager for each get() call, wrapping the
 * PendingMessageDao its provider supplies.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingMessageManagerFactory
    implements Factory<PendingMessageManager> {
  private final Provider<PendingMessageDao> provider;

  public PendingMessageManagerFactory(Provider<PendingMessageDao> provider) {
    this.provider = provider;
  }

  @Override public PendingMessageManager get() {
    return newInstance(provider);
  }

  public static PendingMessageManagerFactory create(
      Provider<PendingMessageDao> provider) {
    return new PendingMessageManagerFactory(provider);
  }

  /**
   * The provider is asked for a PendingMessageDao on every call; create() only stores the
   * provider.
   */
  public static PendingMessageManager newInstance(
      Provider<PendingMessageDao> provider) {
    return new PendingMessageManager(provider.get());
  }
}
