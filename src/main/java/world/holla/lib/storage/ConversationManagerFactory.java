package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

/**
 * A new ConversationManager per get(), each wrapping the ConversationDao2 the provider returns.
 */
public final class ConversationManagerFactory
    implements b_2<ConversationManager> {
  private final a_2<ConversationDao2> provider;

  public ConversationManagerFactory(a_2<ConversationDao2> provider) {
    this.provider = provider;
  }

  @Override public ConversationManager get() {
    return newInstance(provider);
  }

  public static ConversationManagerFactory create(a_2<ConversationDao2> provider) {
    return new ConversationManagerFactory(provider);
  }

  public static ConversationManager newInstance(a_2<ConversationDao2> provider) {
    return new ConversationManager(provider.get());
  }
}
