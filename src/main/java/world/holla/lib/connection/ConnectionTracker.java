package world.holla.lib.connection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app has a resumed activity, counting resumes and pauses with an
 * ActiveRequestCounter. Listeners are told on every change; the socket is kept only while an
 * activity is in front.
 */
public class ConnectionTracker extends ListenerNotifier implements Application.ActivityLifecycleCallbacks {

    private final ActiveRequestCounter counter = new ActiveRequestCounter();

    public ConnectionTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean hasActiveActivities() {
        return counter.hasActive();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        counter.increment();
        notifyListeners();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        counter.decrement();
        notifyListeners();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
