/*
 * Adapts AppModule.buildBoxStore to a Dagger Factory. Each get() calls the module again; the
 * single shared BoxStore comes from the DoubleCheck wrapper in AppComponentImpl.
 */
package world.holla.lib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

public final class BoxStoreFactory implements Factory<BoxStore> {
  private final AppModule module;

  public BoxStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BoxStore get() {
    return provideBoxStore(module);
  }

  public static BoxStoreFactory create(AppModule module) {
    return new BoxStoreFactory(module);
  }

  public static BoxStore provideBoxStore(AppModule instance) {
    return proxyProvideBoxStore(instance);
  }

  public static BoxStore proxyProvideBoxStore(AppModule instance) {
    // A null BoxStore from the module throws NullPointerException here instead of reaching the DAO
    // factories.
    return Preconditions.checkNotNull(
        instance.buildBoxStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
