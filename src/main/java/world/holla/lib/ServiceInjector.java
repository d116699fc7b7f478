package world.holla.lib;

import f.c.d_2;

/**
 * Fills only the three dependencies IMMessagerService needs to build its worker: the socket
 * client, the connection tracker and the network monitor.
 */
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

  private IMMessagerService injectMembers(final IMMessagerService instance) {
    // In IMMessagerService these types live in fields named repository, sessionManager and
    // messageStore.
    ServiceMembersInjector.injectSocketConnection(
        instance,
        d_2.a(
            appComponent.getSocketConnection(), "Cannot return null from a non-@Nullable component method"));
    ServiceMembersInjector.injectConnectionTracker(
        instance,
        d_2.a(
            appComponent.getConnectionTracker(), "Cannot return null from a non-@Nullable component method"));
    ServiceMembersInjector.injectNetworkMonitor(
        instance,
        d_2.a(
            appComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ServiceAware build() {
      // Fails here, before onServiceReady can run with no component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ServiceInjector(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = d_2.a(appComponent);
      return this;
    }
  }
}
