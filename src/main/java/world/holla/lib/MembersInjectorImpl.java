/*
 * Hands a ChatMessenger the objects it needs from an AppComponent. The Builder requires an
 * AppComponent, and onChatMessengerReady then fetches each dependency through the component's
 * getters. Each one is passed to ChatMessengerMembersInjector, one call per field. Because
 * AppComponentImpl caches every provider, the messenger shares its ChatClient, connection tracker
 * and other objects with anything else fed from the same component, such as IMMessagerService.
 */
package world.holla.lib;

import dagger.internal.Preconditions;

/**
 * The component is stored at build time; nothing is fetched from it until onChatMessengerReady.
 */
public final class MembersInjectorImpl implements ChatMessengerAware {
  private AppComponent appComponent;

  private MembersInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void onChatMessengerReady(final ChatMessenger instance) {
    injectMembers(instance);
  }

  /**
   * Each getter result goes through checkNotNull, so a null from the component throws
   * NullPointerException with the given message before that field is set. Fields injected earlier
   * in this method stay set. The first call also triggers lazy creation in the component;
   * getSocketConnection, for example, builds the ChatClient and its dependencies.
   */
  private ChatMessenger injectMembers(final ChatMessenger instance) {
    ChatMessengerMembersInjector.injectConversationRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.getConversationRepository(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectMessageRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.getMessageRepository(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectUserRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectConversationMetaRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.getConversationMetaRepository(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectSocketConnection(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSocketConnection(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectNetworkModule(
        instance,
        Preconditions.checkNotNull(
            appComponent.getNetworkModule(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectConnectionTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.getConnectionTracker(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectMessageSender(
        instance,
        Preconditions.checkNotNull(
            appComponent.getMessageSender(), "Cannot return null from a non-@Nullable component method"));

      // getMessageSubscriptions returns the ChatStateMonitor built on the same ChatClient injected
      // above.
      ChatMessengerMembersInjector.injectMessageSubscriptions(
              instance,
              Preconditions.checkNotNull(
                      appComponent.getMessageSubscriptions(), "Cannot return null from a non-@Nullable component method"));

    ChatMessengerMembersInjector.injectConversationsChannel(
        instance,
        Preconditions.checkNotNull(
            appComponent.getConversationsChannel(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectMessagesChannel(
        instance,
        Preconditions.checkNotNull(
            appComponent.getMessagesChannel(), "Cannot return null from a non-@Nullable component method"));
    ChatMessengerMembersInjector.injectCommandChannel(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCommandChannel(), "Cannot return null from a non-@Nullable component method"));

    // The pending-message dispatcher is injected last; no other object in the component wiring
    // depends on it.
    ChatMessengerMembersInjector.injectPendingChannel(
            instance,
            Preconditions.checkNotNull(
                    appComponent.getPendingChannel(), "Cannot return null from a non-@Nullable component method"));
    // onChatMessengerReady ignores this return value.
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if appComponent was never set; a null passed to the setter
     * already fails there.
     */
    public ChatMessengerAware build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MembersInjectorImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
