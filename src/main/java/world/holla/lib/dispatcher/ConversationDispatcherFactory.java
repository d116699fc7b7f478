/*
 * Supplies a Dispatcher<List<Conversation>> to dependency injection as a dagger Factory. get()
 * forwards through provideConversationDispatcherProxy to provideConversationDispatcher, which asks
 * the DispatcherModule and rejects null. With the shown DispatcherModule, each call yields a new
 * Dispatcher, so holders of different instances don't share subscribers.
 */
package world.holla.lib.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import world.holla.lib.model.Conversation;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProviderUsedInConstructor"
})
public final class ConversationDispatcherFactory implements Factory<Dispatcher<List<Conversation>>> {
    private final DispatcherModule module;

    public ConversationDispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Dispatcher<List<Conversation>> get() {
        return provideConversationDispatcherProxy(module);
    }

    public static ConversationDispatcherFactory create(DispatcherModule module) {
        return new ConversationDispatcherFactory(module);
    }

    public static Dispatcher<List<Conversation>> provideConversationDispatcherProxy(
            DispatcherModule instance) {
        return provideConversationDispatcher(instance);
    }

    public static Dispatcher<List<Conversation>> provideConversationDispatcher(DispatcherModule instance) {
        Dispatcher<List<Conversation>> dispatcher = instance.conversationDispatcher();
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
