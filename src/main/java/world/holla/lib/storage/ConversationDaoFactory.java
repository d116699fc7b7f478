package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.objectbox.BoxStore;

/**
 * Each get() yields a new ConversationDao over the provider's BoxStore. The factory holds only
 * the provider.
 */
public final class ConversationDaoFactory implements Factory<ConversationDao> {
  private final Provider<BoxStore> boxStoreProvider;

  public ConversationDaoFactory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override public ConversationDao get() {
    return newInstance(boxStoreProvider);
  }

  public static ConversationDaoFactory create(Provider<BoxStore> boxStoreProvider) {
    return new ConversationDaoFactory(boxStoreProvider);
  }

  public static ConversationDao newInstance(Provider<BoxStore> boxStoreProvider) {
    return new ConversationDao(boxStoreProvider.get());
  }
}
