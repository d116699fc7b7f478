/*
 * Injects the ChatClient, connection tracker and connectivity monitor from an AppComponent into an
 * IMMessagerService. The service builds this injector in onCreate and calls onServiceReady on
 * itself, so the three fields are set before any start command is handled.
 */
package world.holla.lib;

import dagger.internal.Preconditions;

public final class ServiceInjector implements ServiceAware {
  private AppComponent appComponent;

  private ServiceInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void onServiceReady(final IMMessagerService instance) {
    injectMembers(instance);
  }

  /**
   * A null from any getter throws NullPointerException with the given message; injections made
   * before it remain. The ChatClient is the same cached instance that MembersInjectorImpl gives
   * ChatMessenger.
   */
  private IMMessagerService injectMembers(final IMMessagerService instance) {
    ServiceMembersInjector.injectSocketConnection(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSocketConnection(), "Cannot return null from a non-@Nullable component method"));
    ServiceMembersInjector.injectConnectionTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.getConnectionTracker(), "Cannot return null from a non-@Nullable component method"));
    ServiceMembersInjector.injectNetworkMonitor(
        instance,
        Preconditions.checkNotNull(
            appComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException when no AppComponent was supplied.
     */
    public ServiceAware build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ServiceInjector(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
