package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

import io.objectbox.BoxStore;

/**
 * Builds a new MessageDao per get(), backed by the BoxStore the provider supplies.
 */
public final class MessageDaoFactory implements b_2<MessageDao> {
  private final a_2<BoxStore> provider;

  public MessageDaoFactory(a_2<BoxStore> provider) {
    this.provider = provider;
  }

  @Override public MessageDao get() {
    return newInstance(provider);
  }

  public static MessageDaoFactory create(a_2<BoxStore> provider) {
    return new MessageDaoFactory(provider);
  }

  public static MessageDao newInstance(a_2<BoxStore> provider) {
    return new MessageDao(provider.get());
  }
}
