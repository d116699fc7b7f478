/*
 * Sends named analytics events through MobclickAgent and writes every event and user property into
 * the local log. Key/value and map overloads all build a Bundle and end in trackEventWithBundle.
 * That method converts the Bundle to a map and chooses between the plain and attributed event
 * calls. User property methods only write local log entries and send nothing. setUserInfo writes
 * each profile field as its own entry and then all of them again as one bundle entry.
 */
package com.evveren.android.util;

import android.os.Bundle;

import com.evveren.android.CCApplication;
import com.evveren.android.data.LogData;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookAnalytics {

    private static final Logger logger = LoggerFactory.getLogger(FacebookAnalytics.class);
    private static FacebookAnalytics instance;

    private FacebookAnalytics() {
    }

    /**
     * Creates the single instance on first call; the private constructor keeps all access through
     * here.
     */
    public static FacebookAnalytics getInstance() {
        if (instance == null) {
            instance = new FacebookAnalytics();
        }
        return instance;
    }

    /**
     * Passing null key and value yields an empty bundle, so the event goes out without attributes.
     */
    public void trackEvent(String eventName) {
        trackEventWithKeyValue(eventName, null, null);
    }

    public void trackEventWithKeyValue(String eventName, String key, String value) {
        Bundle bundle = new Bundle();
        // A pair with a null key or a null value is dropped, and the event is still sent with no
        // attributes.
        if (key != null && value != null) {
            bundle.putString(key, value);
        }
        trackEventWithBundle(eventName, bundle);
    }

    public void trackEventWithTwoKeyValues(String eventName, String key1, String value1, String key2,
            String value2) {
        Bundle bundle = new Bundle();
        // All or nothing: if any of the four arguments is null, neither pair is added. ("a", "1",
        // "b", null) sends a bare event rather than just a=1.
        if (key1 != null
                && value1 != null
                && key2 != null
                && value2 != null) {
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
        }
        trackEventWithBundle(eventName, bundle);
    }

    public void trackEventWithThreeKeyValues(String eventName, String key1, String value1,
            String key2, String value2, String key3, String value3) {
        Bundle bundle = new Bundle();
        // Same rule with three pairs: one null argument drops all of them.
        if (key1 != null
                && value1 != null
                && key2 != null
                && value2 != null
                && key3 != null
                && value3 != null) {
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
            bundle.putString(key3, value3);
        }
        trackEventWithBundle(eventName, bundle);
    }

    public void trackEventWithFourKeyValues(String eventName, String key1, String value1,
            String key2, String value2, String key3, String value3, String key4, String value4) {
        Bundle bundle = new Bundle();
        // Same rule with four pairs: one null argument among the eight drops all of them.
        if (key1 != null
                && value1 != null
                && key2 != null
                && value2 != null
                && key3 != null
                && value3 != null
                && key4 != null
                && value4 != null) {
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
            bundle.putString(key3, value3);
            bundle.putString(key4, value4);
        }
        trackEventWithBundle(eventName, bundle);
    }

    public void trackEventWithBundle(String eventName, Bundle bundle) {
        logger.debug("analy event:name = {},bundle = {}", eventName, bundle);
        Map<String, Object> map = MatchStatsUtils.bundleToMap(bundle);
        logger.debug("umlog analy event:name = {},map = {}", eventName, map);
        // An empty map uses the plain onEvent call, and a non-empty map uses onEventObject with
        // the attributes.
        if (map.isEmpty()) {
            MobclickAgent.onEvent(CCApplication.getInstance(), eventName);
        }else{
            MobclickAgent.onEventObject(CCApplication.getInstance(), eventName,map);
        }
        // The title has no separator, so event "login" is logged as "FB Eventlogin", and the
        // detail is the Bundle's own toString.
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "FB Event" + eventName,
                        bundle.toString(), 1));
    }

    /**
     * Converts through MatchStatsUtils.toBundle and takes the trackEventWithBundle path, with no
     * null filtering of its own.
     */
    public void trackEventWithMap(String eventName, Map<String, String> map) {
        trackEventWithBundle(eventName, MatchStatsUtils.toBundle(map));
    }

    public void trackEventWithMapAndKeyValue(String eventName, Map<String, String> map, String key,
            String value) {
        // Adds the pair to the caller's map itself, so it remains there after the call and
        // replaces any entry under key.
        map.put(key, value);
        trackEventWithBundle(eventName, MatchStatsUtils.toBundle(map));
    }

    public void trackEventWithMapAndTwoKeyValues(String eventName, Map<String, String> map,
            String key1, String value1,
            String key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
        trackEventWithBundle(eventName, MatchStatsUtils.toBundle(map));
    }

    /**
     * Records the property only in the local log; no call to MobclickAgent is made.
     */
    public void setUserProperty(String name, String value) {
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "FB Event user property",
                        "key =" + name + ",value=" + value, 1));
    }

    /**
     * Logs the whole bundle as one entry, again without sending it anywhere.
     */
    public void setUserProperties(Bundle bundle) {
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "FB Event user property",
                        bundle.toString(), 1));
    }

    /**
     * First logs ten profile fields one by one, plus the suspicious flag when set. Unlike the
     * Amplitude login tracking, no source channel is included.
     */
    public void setUserInfo(OldUser user) {
        getInstance().setUserProperty("evveren_age",
                String.valueOf(user.getAge()));
        getInstance().setUserProperty("evveren_gender",
                MatchStatsUtils.getUserGenderTag(user));
        getInstance().setUserProperty("evveren_country", user.getCountry());
        getInstance().setUserProperty("evveren_language", DeviceInfo.getLanguage());
        getInstance().setUserProperty("evveren_ban",
                MatchStatsUtils.getBanStatus(user));
        getInstance().setUserProperty("evveren_mail",
                user.getEmail());
        getInstance().setUserProperty("evveren_phone",
                user.getPhoneNumber());
        getInstance().setUserProperty("evveren_fbid",
                user.getFacebookId());
        getInstance().setUserProperty("evveren_signup",
                String.valueOf(user.getCreateTimeStamp()));
        getInstance().setUserProperty("evveren_time_zone",
                String.valueOf(TimeUtil.getTimeZoneOffsetHours()));
        if (user.isSuspicious()) {
            getInstance()
                    .setUserProperty("user_suspicous", String.valueOf(true));
        }

        // Then builds one bundle with the same keys and logs it as a single entry. Age is stored
        // as an int here, while the per-property entries above used its string form.
        Bundle bundle = new Bundle();
        bundle.putInt("evveren_age", user.getAge());
        bundle.putString("evveren_gender", MatchStatsUtils.getUserGenderTag(user));
        bundle.putString("evveren_country", user.getCountry());
        bundle.putString("evveren_language", DeviceInfo.getLanguage());
        bundle.putString("evveren_ban", MatchStatsUtils.getBanStatus(user));
        bundle.putString("evveren_mail", user.getEmail());
        bundle.putString("evveren_phone", user.getPhoneNumber());
        bundle.putString("evveren_fbid", user.getFacebookId());
        bundle.putString("evveren_signup", String.valueOf(user.getCreateTimeStamp()));
        bundle.putString("evveren_time_zone",
                String.valueOf(TimeUtil.getTimeZoneOffsetHours()));
        if (user.isSuspicious()) {
            bundle.putString("user_suspicous", String.valueOf(true));
        }
        getInstance().setUserProperties(bundle);

    }

    public void trackVipStoreEvent(VipStatusInfo vipStatusInfo) {

    }
}
