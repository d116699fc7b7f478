/*
 * Dagger factory that returns a new UserDao for each get() call over the BoxStore its provider
 * supplies.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.objectbox.BoxStore;

public final class UserDaoFactory implements Factory<UserDao> {
  private final Provider<BoxStore> boxStoreProvider;

  public UserDaoFactory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override public UserDao get() {
    return newInstance(boxStoreProvider);
  }

  public static UserDaoFactory create(Provider<BoxStore> boxStoreProvider) {
    return new UserDaoFactory(boxStoreProvider);
  }

  /**
   * Lives in the DAO's package, which lets it reach the package-private constructor; the provider
   * is asked on each call.
   */
  public static UserDao newInstance(Provider<BoxStore> boxStoreProvider) {
    return new UserDao(boxStoreProvider.get());
  }
}
