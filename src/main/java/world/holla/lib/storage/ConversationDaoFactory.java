package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

import io.objectbox.BoxStore;

/**
 * Each get() yields a new ConversationDao2 over the provider's BoxStore. The factory holds only
 * the provider.
 */
public final class ConversationDaoFactory implements b_2<ConversationDao2> {
  private final a_2<BoxStore> boxStoreProvider;

  public ConversationDaoFactory(a_2<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override public ConversationDao2 get() {
    return newInstance(boxStoreProvider);
  }

  public static ConversationDaoFactory create(a_2<BoxStore> boxStoreProvider) {
    return new ConversationDaoFactory(boxStoreProvider);
  }

  public static ConversationDao2 newInstance(a_2<BoxStore> boxStoreProvider) {
    return new ConversationDao2(boxStoreProvider.get());
  }
}
