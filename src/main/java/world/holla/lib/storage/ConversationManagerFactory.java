/*
 * Dagger factory for ConversationManager, keeping only the DAO provider.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A new ConversationManager per get(), each wrapping the ConversationDao the provider returns.
 */
public final class ConversationManagerFactory
    implements Factory<ConversationManager> {
  private final Provider<ConversationDao> provider;

  public ConversationManagerFactory(Provider<ConversationDao> provider) {
    this.provider = provider;
  }

  /**
   * get() and newInstance() give the same result; create() only wraps the provider without calling
   * it.
   */
  @Override public ConversationManager get() {
    return newInstance(provider);
  }

  public static ConversationManagerFactory create(Provider<ConversationDao> provider) {
    return new ConversationManagerFactory(provider);
  }

  /**
   * provider.get() is called once per manager, so whether managers share a DAO depends on the
   * provider.
   */
  public static ConversationManager newInstance(Provider<ConversationDao> provider) {
    return new ConversationManager(provider.get());
  }
}
