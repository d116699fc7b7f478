/*
 * Dagger factory that exposes SocketModule.provideMessageCodec. Each get() asks the module afresh
 * and throws a NullPointerException if the module returns null.
 */
package world.holla.lib.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageCodecProvider implements Factory<MessageCodec> {
  private final SocketModule module;

  public MessageCodecProvider(SocketModule module) {
    this.module = module;
  }

  @Override
  public MessageCodec get() {
    return provideInstance(module);
  }

  public static MessageCodecProvider create(SocketModule module) {
    return new MessageCodecProvider(module);
  }

  public static MessageCodec provideInstance(SocketModule module) {
    return proxyProvideMessageCodec(module);
  }

  /**
   * The codec takes no dependencies, so the module call is the whole construction; the null check
   * keeps get() from ever returning null.
   */
  public static MessageCodec proxyProvideMessageCodec(SocketModule instance) {
    return Preconditions.checkNotNull(instance.provideMessageCodec(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
