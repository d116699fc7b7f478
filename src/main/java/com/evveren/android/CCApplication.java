package com.evveren.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import com.evveren.android.conversation.DwhTracker;
import com.evveren.android.util.CrashReporter;
import com.evveren.android.util.LogDataManager;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ToastUtil;
import com.evveren.android.util.makeup.MakeupDefaults;

import world.holla.lib.ChatMessenger;

/**
 * The application: holds the one instance that the code reaches as {@code CCApplication.getInstance()},
 * tracks the resumed activity and whether the app is in the foreground, and starts what runs app-wide.
 * The IM websocket endpoint is read from the system property {@code evveren.im.url}.
 */
public class CCApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String IM_ENDPOINT = "wss://im.service-two.example/";

    private static CCApplication instance;

    private Activity currentActivity;
    private int startedActivities;

    public static CCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        PreferenceHelper.init(this);
        new CrashReporter(this);
        ToastUtil.setContext(this);
        LogDataManager.init(this);
        MakeupDefaults.initialize();
        JPushInterface.init(this);
        DwhTracker.getInstance().init(this);
        ChatMessenger.getInstance().initialize(this, System.getProperty("evveren.im.url", IM_ENDPOINT));
    }

    /** The resumed activity, or null when none is. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
