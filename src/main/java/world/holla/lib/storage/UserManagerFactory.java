package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

/**
 * Each get() returns a new UserManager. Only the UserDao comes from the provider.
 */
public final class UserManagerFactory  implements b_2<UserManager> {
  private final a_2<UserDao> provider;

  public UserManagerFactory(a_2<UserDao> provider) {
    this.provider = provider;
  }

  @Override public UserManager get() {
    return newInstance(provider);
  }

  public static UserManagerFactory create(a_2<UserDao> provider) {
    return new UserManagerFactory(provider);
  }

  public static UserManager newInstance(a_2<UserDao> provider) {
    return new UserManager(provider.get());
  }
}
