package world.holla.lib.storage;

import f.c.b_2;

import g.a.a_2;

/**
 * Each get() builds a new PendingMessageManager around the DAO the provider returns. Nothing is
 * cached here.
 */
public final class PendingMessageManagerFactory
    implements b_2<PendingMessageManager> {
  private final a_2<PendingMessageDao> provider;

  public PendingMessageManagerFactory(a_2<PendingMessageDao> provider) {
    this.provider = provider;
  }

  @Override public PendingMessageManager get() {
    return newInstance(provider);
  }

  public static PendingMessageManagerFactory create(
      a_2<PendingMessageDao> provider) {
    return new PendingMessageManagerFactory(provider);
  }

  public static PendingMessageManager newInstance(
      a_2<PendingMessageDao> provider) {
    return new PendingMessageManager(provider.get());
  }
}
