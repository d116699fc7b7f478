package world.holla.lib.dispatcher;

import f.c.b_2;
import f.c.d_2;

import world.holla.lib.model.Command;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProviderUsedInConstructor"
})
public final class CommandDispatcherFactory implements b_2<Dispatcher<Command>> {
    private final DispatcherModule module;

    // Only the module is held; this factory never caches a dispatcher, so each get() yields a new
    // one.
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
        d_2.a(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
