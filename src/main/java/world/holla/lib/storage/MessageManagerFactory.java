package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

/**
 * Returns a new MessageManager from each get(). Only its MessageDao comes from the provider.
 */
public final class MessageManagerFactory  implements b_2<MessageManager> {
  private final a_2<MessageDao> provider;

  public MessageManagerFactory(a_2<MessageDao> provider) {
    this.provider = provider;
  }

  @Override public MessageManager get() {
    return newInstance(provider);
  }

  public static MessageManagerFactory create(a_2<MessageDao> provider) {
    return new MessageManagerFactory(provider);
  }

  public static MessageManager newInstance(a_2<MessageDao> provider) {
    return new MessageManager(provider.get());
  }
}
