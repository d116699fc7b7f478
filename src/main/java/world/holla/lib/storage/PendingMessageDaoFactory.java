package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

import io.objectbox.BoxStore;

/**
 * Each get() creates a new PendingMessageDao over the provider's BoxStore. No instance is shared
 * between calls.
 */
public final class PendingMessageDaoFactory implements b_2<PendingMessageDao> {
  private final a_2<BoxStore> provider;

  public PendingMessageDaoFactory(a_2<BoxStore> provider) {
    this.provider = provider;
  }

  @Override public PendingMessageDao get() {
    return newInstance(provider);
  }

  public static PendingMessageDaoFactory create(a_2<BoxStore> provider) {
    return new PendingMessageDaoFactory(provider);
  }

  public static PendingMessageDao newInstance(a_2<BoxStore> provider) {
    return new PendingMessageDao(provider.get());
  }
}
