/*
 * Dagger factory that returns a new UserManager for each get() call, wrapping the UserDao its
 * provider supplies.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerFactory  implements Factory<UserManager> {
  private final Provider<UserDao> provider;

  public UserManagerFactory(Provider<UserDao> provider) {
    this.provider = provider;
  }

  @Override public UserManager get() {
    return newInstance(provider);
  }

  public static UserManagerFactory create(Provider<UserDao> provider) {
    return new UserManagerFactory(provider);
  }

  /**
   * The provider is asked for a UserDao on every call; create() only stores the provider.
   */
  public static UserManager newInstance(Provider<UserDao> provider) {
    return new UserManager(provider.get());
  }
}
