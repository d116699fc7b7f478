/*
 * Implements Dagger's Factory so that get() returns the Application held by one AppModule; the
 * static methods give the same result without an instance.
 */
package world.holla.lib;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Application held by an AppModule
 */
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModule_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    public static AppModule_ProvideApplicationFactory create(AppModule module) {
        return new AppModule_ProvideApplicationFactory(module);
    }

    public static Application provideApplication(AppModule instance) {
        return provideApplicationNonNull(instance);
    }

    public static Application provideApplicationNonNull(AppModule instance) {
        // Throws NullPointerException with this message when the module's Application is null,
        // instead of returning null.
        return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
