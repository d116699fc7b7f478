package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

import io.objectbox.BoxStore;

/**
 * Builds a new UserDao on each get(), over the BoxStore the provider returns at that moment.
 */
public final class UserDaoFactory implements b_2<UserDao> {
  private final a_2<BoxStore> boxStoreProvider;

  public UserDaoFactory(a_2<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override public UserDao get() {
    return newInstance(boxStoreProvider);
  }

  public static UserDaoFactory create(a_2<BoxStore> boxStoreProvider) {
    return new UserDaoFactory(boxStoreProvider);
  }

  public static UserDao newInstance(a_2<BoxStore> boxStoreProvider) {
    return new UserDao(boxStoreProvider.get());
  }
}
