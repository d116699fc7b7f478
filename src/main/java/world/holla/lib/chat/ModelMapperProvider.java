/*
 * Dagger factory that exposes SocketModule.provideModelMapper. Each get() asks the module again,
 * and SocketModule returns a new ModelMapper every time.
 */
package world.holla.lib.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelMapperProvider implements Factory<ModelMapper> {
  private final SocketModule module;

  public ModelMapperProvider(SocketModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    return provideInstance(module);
  }

  public static ModelMapperProvider create(SocketModule module) {
    return new ModelMapperProvider(module);
  }

  public static ModelMapper provideInstance(SocketModule module) {
    return proxyProvideModelMapper(module);
  }

  /**
   * Throws a NullPointerException with this message if the module returns null, so get() never
   * yields null.
   */
  public static ModelMapper proxyProvideModelMapper(SocketModule instance) {
    return Preconditions.checkNotNull(instance.provideModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
