/*
 * Dagger factory that returns a new PendingMessageDao for each get() call, built over the BoxStore
 * its provider supplies.
 */
package world.holla.lib.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.objectbox.BoxStore;

public final class PendingMessageDaoFactory implements Factory<PendingMessageDao> {
  private final Provider<BoxStore> provider;

  public PendingMessageDaoFactory(Provider<BoxStore> provider) {
    this.provider = provider;
  }

  @Override public PendingMessageDao get() {
    return newInstance(provider);
  }

  public static PendingMessageDaoFactory create(Provider<BoxStore> provider) {
    return new PendingMessageDaoFactory(provider);
  }

  /**
   * Lives in the DAO's package, which lets it reach the package-private constructor; the provider
   * is asked for a BoxStore on each call.
   */
  public static PendingMessageDao newInstance(Provider<BoxStore> provider) {
    return new PendingMessageDao(provider.get());
  }
}
