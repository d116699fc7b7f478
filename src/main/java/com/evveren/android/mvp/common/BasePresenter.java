package com.evveren.android.mvp.common;

import android.app.Activity;

import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.TaskExecutor;

/**
 * Base of presenters whose view is an ActivityHost: late callbacks check isActivityActive()
 * before they touch the view. The lifecycle hooks do nothing here; subclasses override those
 * they need. Work can be posted to the main thread or to a background thread.
 */
public abstract class BasePresenter implements LifecycleDelegate {

    public abstract ActivityHost getHost();

    /** True while the host exists and its Activity is neither finishing nor destroyed. */
    public boolean isActivityActive() {
        ActivityHost host = getHost();
        if (host == null) {
            return false;
        }
        Activity activity = host.getActivity();
        return !IntentNavigator.isActivityGone(activity);
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    protected void runOnUiThread(Runnable runnable) {
        TaskExecutor.runOnMainThread(runnable);
    }

    protected void runOnWorkThread(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }
}
