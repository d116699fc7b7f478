/*
 * Android Service that runs a WebSocketWorker for a user passed as JSON in the start intent.
 * onCreate injects the service's dependencies, onStartCommand parses the user and starts or reuses
 * the worker, and onDestroy stops the worker. The static start method launches the service and
 * registers an activity lifecycle listener. That listener launches the service again on an
 * activity resume whenever the shared serviceStarted flag is false, which onDestroy sets.
 */
package world.holla.lib;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import world.holla.lib.chat.ChatClient;
import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.connection.ConnectivityMonitor;
import world.holla.lib.model.User;
import world.holla.lib.util.ConversationIdValidator;
import world.holla.lib.util.JsonUtils;

public class IMMessagerService extends Service {

    /**
     * Static and volatile so that start, the lifecycle listener and onDestroy all see one flag.
     * True means a start succeeded and no onDestroy has run since.
     */
    private static volatile boolean serviceStarted;
    /**
     * Kept so that the next start or stop can unregister the listener registered by start.
     */
    private static volatile ActivityResumeListener lifecycleListener;
    private WebSocketWorker worker;

    /**
     * Filled by ServiceInjector in onCreate and passed unchanged to each new worker, as are the
     * two fields below.
     */
    ChatClient repository;

    ConnectionTracker sessionManager;

    ConnectivityMonitor messageStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs here so the fields are set before Android delivers any onStartCommand.
        ServiceAware results = ServiceInjector.builder()
                .appComponent(ComponentProvider.getComponent())
                .build();
        results.onServiceReady(this);
        timber.log.Timber.d("onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Clearing serviceStarted lets ActivityResumeListener start the service again on the next
        // resume.
        if (worker != null) {
            worker.stopWorker();
        }
        worker = null;
        serviceStarted = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            timber.log.Timber.d("Failed to start IMMessagerService, it should be started with Intent");
        } else {
            String userJson = intent.getStringExtra("EXTRA_USER");
            // Only a string that ConversationIdValidator.isValid accepts is parsed; anything else
            // is dropped without a log line.
            if (ConversationIdValidator.isValid(userJson)) {
                User user = JsonUtils.fromJson(userJson, User.class).orNull();
                if (user != null) {
                    // A new worker is created only when there is none or isAlive reports false, so
                    // repeated start commands reuse the running worker. updateUser then runs in
                    // both cases, including right after a fresh worker is built with the same
                    // user.
                    if (worker == null || !worker.isAlive()) {
                        worker = new WebSocketWorker(repository, messageStore, sessionManager, user);
                        worker.start();
                    }
                    worker.updateUser(user);
                } else {
                    timber.log.Timber.d("Can not parse user from %s", userJson);
                }
            }
        }

        // If the system kills the service, we don't want it to recreate it
        return START_NOT_STICKY;
    }

    /**
     * Starts this service for the given user and registers a callback that starts it
     * again when an activity is resumed.
     *
     * @param context Should not be null
     */
    public static void start(Context context, User user) {
        String userJson = JsonUtils.toJson(user).get();
        // Silent start service
        try {
            Intent intent = new Intent(context, IMMessagerService.class);
            intent.putExtra("EXTRA_USER", userJson);
            context.startService(intent);
            // The flag is set only if startService returns. startService can throw, for example
            // when the app is in the background on newer Android versions; the failure is
            // swallowed, the flag stays false, and the resume listener retries.
            serviceStarted = true;
        } catch (Exception e) {
            //ignore
        }

        Application application = (Application) context.getApplicationContext();

        // Replaces any earlier listener, so only the one holding the latest user JSON stays
        // registered.
        if(lifecycleListener != null){
            application.unregisterActivityLifecycleCallbacks(lifecycleListener);
        }
        lifecycleListener = new ActivityResumeListener(application, userJson);
        //register lifecycle callback
        application.registerActivityLifecycleCallbacks(lifecycleListener);

    }

    /**
     * serviceStarted is not reset here; it is cleared when the service's onDestroy runs.
     */
    public static void stop(Context context) {
        Application application = (Application) context.getApplicationContext();
        //unregister lifecycle callback
        application.unregisterActivityLifecycleCallbacks(lifecycleListener);
        context.stopService(new Intent(context, IMMessagerService.class));
    }

    private static class ActivityResumeListener implements Application.ActivityLifecycleCallbacks {

        private final Application application;
        /**
         * Holds the serialized user JSON from start, which is re-sent as EXTRA_USER; it is not a
         * bare id.
         */
        private final String userId;

        public ActivityResumeListener(Application application, String userId) {
            this.application = application;
            this.userId = userId;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            timber.log.Timber.d("onActivityResumed %s", serviceStarted);
            try {
                // Skips when a start is already recorded, so the service is not restarted on every
                // activity resume.
                if (serviceStarted) {
                    return;
                }
                Intent intent = new Intent(application, IMMessagerService.class);
                intent.putExtra("EXTRA_USER", userId);
                application.startService(intent);
                serviceStarted = true;
            } catch (Exception e) {
                timber.log.Timber.d("Failed to start IMMessageService. message=%s", e.getMessage());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

}
