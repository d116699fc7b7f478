package world.holla.lib;

import f.c.b_2;
import f.c.d_2;

/**
 * Supplies the String from AppModule.getName(). AppComponentImpl exposes it as the endpoint.
 */
public final class StringFactory implements b_2<String> {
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
    return d_2.a(
        instance.getName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
