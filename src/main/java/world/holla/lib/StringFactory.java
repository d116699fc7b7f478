/*
 * Adapts AppModule.getName to a Dagger Factory for the String that AppComponentImpl exposes as the
 * endpoint; caching happens in its DoubleCheck wrapper.
 */
package world.holla.lib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final AppModule module;

  public StringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideString(module);
  }

  public static StringFactory create(AppModule module) {
    return new StringFactory(module);
  }

  public static String provideString(AppModule instance) {
    return proxyProvideString(instance);
  }

  public static String proxyProvideString(AppModule instance) {
    // A null name throws NullPointerException here rather than reaching the ChatClient factory.
    return Preconditions.checkNotNull(
        instance.getName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
