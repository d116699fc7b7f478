/*
 * Dagger factory for ConnectionTracker: get fetches the Application from its provider and hands it
 * to NetworkModule.provideHelper through provideInstance and proxyProvide. A null result from the
 * module is rejected by Preconditions.checkNotNull with the stated message. No instance is cached
 * here, so each get yields whatever the module builds for that call.
 */
package world.holla.lib.connection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionHelperFactory implements Factory<ConnectionTracker> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ConnectionHelperFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ConnectionHelperFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ConnectionHelperFactory(module, applicationProvider);
  }

  public static ConnectionTracker provideInstance(NetworkModule module,
      Provider<Application> applicationProvider) {
    return proxyProvide(module, applicationProvider.get());
  }

  public static ConnectionTracker proxyProvide(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectionTracker get() {
    return provideInstance(module, applicationProvider);
  }
}
