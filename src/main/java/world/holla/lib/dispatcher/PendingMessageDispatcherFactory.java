/*
 * Supplies a Dispatcher<PendingMessage> to dependency injection as a dagger Factory. get()
 * forwards through providePendingMessageDispatcherProxy to providePendingMessageDispatcher, which
 * asks the DispatcherModule and rejects null. With the shown module, every call returns a new
 * Dispatcher with empty subscriptions.
 */
package world.holla.lib.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import world.holla.lib.model.PendingMessage;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProviderUsedInConstructor"
})
public final class PendingMessageDispatcherFactory implements Factory<Dispatcher<PendingMessage>> {
    private final DispatcherModule module;

    public PendingMessageDispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Dispatcher<PendingMessage> get() {
        return providePendingMessageDispatcherProxy(module);
    }

    public static PendingMessageDispatcherFactory create(DispatcherModule module) {
        return new PendingMessageDispatcherFactory(module);
    }

    public static Dispatcher<PendingMessage> providePendingMessageDispatcherProxy(
            DispatcherModule instance) {
        return providePendingMessageDispatcher(instance);
    }

    public static Dispatcher<PendingMessage> providePendingMessageDispatcher(DispatcherModule instance) {
        Dispatcher<PendingMessage> dispatcher = instance.pendingMessageDispatcher();
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
