/*
 * Supplies a Dispatcher<Command> to dependency injection as a dagger Factory. get() forwards
 * through provideCommandDispatcherProxy to provideCommandDispatcher, which asks the
 * DispatcherModule for a dispatcher and rejects null. With the shown DispatcherModule, every get()
 * call returns a new Dispatcher with its own subscriber map.
 */
package world.holla.lib.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import world.holla.lib.model.Command;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProviderUsedInConstructor"
})
public final class CommandDispatcherFactory implements Factory<Dispatcher<Command>> {
    private final DispatcherModule module;

    public CommandDispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Dispatcher<Command> get() {
        return provideCommandDispatcherProxy(module);
    }

    public static CommandDispatcherFactory create(DispatcherModule module) {
        return new CommandDispatcherFactory(module);
    }

    public static Dispatcher<Command> provideCommandDispatcherProxy(DispatcherModule instance) {
        return provideCommandDispatcher(instance);
    }

    public static Dispatcher<Command> provideCommandDispatcher(DispatcherModule instance) {
        Dispatcher<Command> dispatcher = instance.commandDispatcher();
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
