/*
 * Dagger factory for ConnectivityMonitor: get takes the Application from its provider and passes
 * it through provideInstance and proxyProvide to NetworkModule.provideMonitor.
 * Preconditions.checkNotNull throws with the stated message if the module returns null. Because
 * provideMonitor constructs a new ConnectivityMonitor, and that constructor registers a broadcast
 * receiver, each get call registers another receiver.
 */
package world.holla.lib.connection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ConnectivityMonitorFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ConnectivityMonitorFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ConnectivityMonitorFactory(module, applicationProvider);
  }

  public static ConnectivityMonitor provideInstance(NetworkModule module,
      Provider<Application> applicationProvider) {
    return proxyProvide(module, applicationProvider.get());
  }

  public static ConnectivityMonitor proxyProvide(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideMonitor(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityMonitor get() {
    return provideInstance(module, applicationProvider);
  }
}
