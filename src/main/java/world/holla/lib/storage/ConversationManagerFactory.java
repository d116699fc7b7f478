package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A new ConversationManager per get(), each wrapping the ConversationDao2 the provider returns.
 */
public final class ConversationManagerFactory
    implements Factory<ConversationManager> {
  private final Provider<ConversationDao2> provider;

  public ConversationManagerFactory(Provider<ConversationDao2> provider) {
    this.provider = provider;
  }

  @Override public ConversationManager get() {
    return newInstance(provider);
  }

  public static ConversationManagerFactory create(Provider<ConversationDao2> provider) {
    return new ConversationManagerFactory(provider);
  }

  public static ConversationManager newInstance(Provider<ConversationDao2> provider) {
    return new ConversationManager(provider.get());
  }
}
