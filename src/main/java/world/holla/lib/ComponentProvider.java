/*
 * Lazily created singleton holding the one AppComponent; initialize builds it from an AppModule
 * carrying the Application and endpoint, plus the socket and dispatcher modules.
 */
package world.holla.lib;

import android.app.Application;

import world.holla.lib.dispatcher.DispatcherModule;
import world.holla.lib.chat.SocketModule;

/**
 * provide dependencies
 */
public class ComponentProvider {

    private static volatile ComponentProvider instance;
    private AppComponent component;

    private ComponentProvider() {
    }

    /**
     * Returns null until initialize has run.
     */
    public static AppComponent getComponent() {
        return getInstance().component;
    }

    public static ComponentProvider getInstance() {
        if (instance == null) {
            synchronized (ComponentProvider.class) {
                if (instance == null) {
                    instance = new ComponentProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds and stores a new component, replacing the old one; ChatMessenger calls this
     * only once because of its initialized flag.
     */
    public ComponentProvider initialize(Application application, String endpoint) {
        component = AppComponentImpl.builder()
                .module(new AppModule(application, endpoint))
                .repositoryModule(new SocketModule())
                .queryModule(new DispatcherModule())
                .build();
        return this;
    }
}
