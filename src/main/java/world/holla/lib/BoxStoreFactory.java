package world.holla.lib;

import f.c.b_2;
import f.c.d_2;

import io.objectbox.BoxStore;

/**
 * Each get() calls AppModule.buildBoxStore() again. This class keeps no store instance of its own.
 */
public final class BoxStoreFactory implements b_2<BoxStore> {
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
    return d_2.a(
        instance.buildBoxStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
