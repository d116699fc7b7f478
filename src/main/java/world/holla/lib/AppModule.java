/*
 * Holds the Application and the endpoint string given by ComponentProvider, and builds the
 * ObjectBox store bound to that Application's context.
 */
package world.holla.lib;

import android.app.Application;

import io.objectbox.BoxStore;

import world.holla.lib.model.MyObjectBox;

/**
 * dependencies for application scope
 */
public class AppModule {
    private Application application;
    private String name;

    public AppModule(Application application, String name) {
        this.application = application;
        this.name = name;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Nothing caches the store; each call runs the builder again.
     */
    public BoxStore buildBoxStore() {
        return MyObjectBox.builder()
                .androidContext(application)
                .build();
    }

    public String getName() {
        return this.name;
    }
}
