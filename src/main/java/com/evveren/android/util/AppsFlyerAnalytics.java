/*
 * Sends named events to the AppsFlyer SDK with the application context and records each one in the
 * local log. Every method builds a fresh Map<String, Object> for the event's values, so caller
 * data is copied or wrapped, never passed through directly.
 */
package com.evveren.android.util;

import com.appsflyer.AppsFlyerLib;
import com.evveren.android.CCApplication;
import com.evveren.android.data.LogData;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class AppsFlyerAnalytics {

    static {
        LoggerFactory.getLogger(AppsFlyerAnalytics.class);
    }

    private static AppsFlyerAnalytics instance;

    /**
     * Creates the shared instance on first call; it holds no state of its own.
     */
    public static AppsFlyerAnalytics getInstance() {
        if (instance == null) {
            instance = new AppsFlyerAnalytics();
        }
        return instance;
    }

    /**
     * An empty value map is still passed, so the log detail reads "value={}".
     */
    public void trackEvent(String eventName) {
        Map<String, Object> eventValue = new HashMap<>();
        AppsFlyerLib.getInstance()
                .trackEvent(CCApplication.getInstance(), eventName, eventValue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "AppsFlyer Event: " + eventName,
                        "value=" + eventValue.toString(), 1));
    }

    /**
     * Values are Objects and go into a HashMap unchanged. If key1 equals key2, only value2
     * remains, e.g. ("level", 1, "level", 2) sends {level=2}.
     */
    public void trackEventWithKeyValues(String eventName, String key1, Object value1, String key2,
            Object value2) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(key1, value1);
        eventValue.put(key2, value2);
        AppsFlyerLib.getInstance()
                .trackEvent(CCApplication.getInstance(), eventName, eventValue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "AppsFlyer Event: " + eventName,
                        "value=" + eventValue.toString(), 1));
    }

    /**
     * Copies the entries into a Map<String, Object> because that is the value type the SDK call
     * takes. Unlike the map methods in the other analytics classes, the caller's map is left
     * unmodified.
     */
    public void trackEventWithMap(String eventName, Map<String, String> stringmap) {
        Map<String, Object> eventValue = new HashMap<>();
        for (Map.Entry<String, String> entry : stringmap.entrySet()) {
            eventValue.put(entry.getKey(), entry.getValue());
        }
        AppsFlyerLib.getInstance()
                .trackEvent(CCApplication.getInstance(), eventName, eventValue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "AppsFlyer Event: " + eventName,
                        "value=" + eventValue.toString(), 1));
    }
}
