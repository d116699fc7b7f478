// Stand-in for the AppsFlyer SDK 4.x (com.appsflyer.AppsFlyerLib), which reports installs and
// events to AppsFlyer's servers. Here events go to the Android log (tag "AppsFlyer") only,
// together with the customer user id; nothing leaves the device.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private volatile String devKey;
    private volatile String customerUserId;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void startTracking(Application application) {
        Log.d(TAG, "start tracking, key set: " + (devKey != null));
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "event " + eventName + " " + eventValues + " user=" + customerUserId);
    }
}
