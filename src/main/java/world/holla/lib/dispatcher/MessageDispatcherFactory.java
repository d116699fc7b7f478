/*
 * Supplies a Dispatcher<List<Message>> to dependency injection as a dagger Factory. get() forwards
 * through provideMessageDispatcherProxy to provideMessageDispatcher, which asks the
 * DispatcherModule and rejects null. With the shown module, each call yields a separate
 * Dispatcher.
 */
package world.holla.lib.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import world.holla.lib.model.Message;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProviderUsedInConstructor"
})
public final class MessageDispatcherFactory implements Factory<Dispatcher<List<Message>>> {
    private final DispatcherModule module;

    public MessageDispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Dispatcher<List<Message>> get() {
        return provideMessageDispatcherProxy(module);
    }

    public static MessageDispatcherFactory create(DispatcherModule module) {
        return new MessageDispatcherFactory(module);
    }

    public static Dispatcher<List<Message>> provideMessageDispatcherProxy(DispatcherModule instance) {
        return provideMessageDispatcher(instance);
    }

    public static Dispatcher<List<Message>> provideMessageDispatcher(DispatcherModule instance) {
        Dispatcher<List<Message>> dispatcher = instance.messageDispatcher();
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
