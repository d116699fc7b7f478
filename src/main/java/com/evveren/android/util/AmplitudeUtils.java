/*
 * Forwards analytics events and user properties to the Amplitude SDK and mirrors most of them into
 * the app's local log through LogDataManager. Key/value overloads pack their pairs into a
 * JSONObject and call logEvent, the map overloads convert through MatchStatsUtils and funnel into
 * trackEventWithJson, and the typed-value overloads set a user property through an Identify
 * instead. trackUserLogin calls the Identify overloads once per profile field, so one login
 * produces a burst of separate identify calls and log entries. flush asks the SDK to upload
 * whatever it has queued.
 */
package com.evveren.android.util;

import com.evveren.android.CCApplication;
import com.evveren.android.data.LogData;
import com.evveren.android.data.OldUser;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each track method sends through Amplitude.getInstance() and then writes a local LogData entry.
 * trackEventWithThreeKeyValues only sends.
 */
public class AmplitudeUtils {

    /**
     * Used only by trackUserLogin to record the user's country before the properties are sent.
     */
    private static final Logger logger = LoggerFactory.getLogger(AmplitudeUtils.class);
    private static AmplitudeUtils instance;

    /**
     * Creates the shared instance on first call. The class keeps no per-instance state, so any
     * instance behaves the same as this one.
     */
    public static AmplitudeUtils getInstance() {
        if (instance == null) {
            instance = new AmplitudeUtils();
        }
        return instance;
    }

    /**
     * Sends an event with no properties; the local entry records the literal "no value" in place
     * of a JSON body.
     */
    public void trackEvent(String eventName) {
        Amplitude.getInstance().logEvent(eventName);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "no value", 1));
    }

    /**
     * Sends one property. For key "screen" and value "home" the local log detail reads
     * value={"screen":"home"}.
     */
    public void trackEventWithKeyValue(String eventName, String key, String value) {
        JSONObject reportedObject = new JSONObject();
        // If put throws JSONException it is swallowed, and the event still goes out with an empty
        // object.
        try {
            reportedObject.put(key, value);
        } catch (JSONException e) {
        }

        Amplitude.getInstance().logEvent(eventName, reportedObject);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + reportedObject.toString(), 1));
    }

    /**
     * Same as the one-pair form. If both keys are equal, the second put replaces the first, so
     * only value2 is sent.
     */
    public void trackEventWithTwoKeyValues(String eventName, String key1, String value1, String key2,
            String value2) {
        JSONObject jsonObject = new JSONObject();
        // Puts run in order, so a JSONException on the second pair still leaves the first pair in
        // the sent object.
        try {
            jsonObject.put(key1, value1);
            jsonObject.put(key2, value2);
        } catch (JSONException e) {
        }
        Amplitude.getInstance().logEvent(eventName, jsonObject);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + jsonObject.toString(), 1));
    }

    /**
     * Builds and sends the same way as the two- and four-pair forms but writes no local log entry.
     */
    public void trackEventWithThreeKeyValues(String eventName, String key1, String value1,
            String key2, String value2, String key3, String value3) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key1, value1);
            jsonObject.put(key2, value2);
            jsonObject.put(key3, value3);
        } catch (JSONException e) {
        }
        Amplitude.getInstance().logEvent(eventName, jsonObject);
    }

    /**
     * Four-pair form. Any pair that fails to be put is skipped along with the pairs after it, and
     * the rest is sent.
     */
    public void trackEventWithFourKeyValues(String eventName, String key1, String value1,
            String key2, String value2, String key3, String value3, String key4, String value4) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key1, value1);
            jsonObject.put(key2, value2);
            jsonObject.put(key3, value3);
            jsonObject.put(key4, value4);
        } catch (JSONException e) {
        }
        Amplitude.getInstance().logEvent(eventName, jsonObject);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + jsonObject.toString(), 1));
    }

    /**
     * Common sink for the map overloads. The event is handed to Amplitude before
     * eventValue.toString() runs, so a null eventValue throws only after the send call.
     */
    public void trackEventWithJson(String eventName, JSONObject eventValue) {
        Amplitude.getInstance().logEvent(eventName, eventValue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + eventValue.toString(), 1));
    }

    /**
     * The map is converted by MatchStatsUtils.toJsonObject and then takes the same send-then-log
     * path as trackEventWithJson.
     */
    public void trackEventWithMap(String eventName, Map<String, String> map) {
        trackEventWithJson(eventName, MatchStatsUtils.toJsonObject(map));
    }

    /**
     * The pair is added to the caller's own map, so it stays there after the call, and an existing
     * entry under key is overwritten.
     */
    public void trackEventWithMapAndKeyValue(String eventName, Map<String, String> map, String key,
            String value) {
        map.put(key, value);
        trackEventWithJson(eventName, MatchStatsUtils.toJsonObject(map));
    }

    public void trackEventWithMapAndTwoKeyValues(String eventName, Map<String, String> map,
            String key1, String value1, String key2, String value2) {
        // key2 is put after key1, so when the two keys are equal, value2 wins.
        map.put(key1, value1);
        map.put(key2, value2);
        trackEventWithJson(eventName, MatchStatsUtils.toJsonObject(map));
    }

    /**
     * Unlike the JSON variants, this builds an Identify from the name and value and hands it over
     * in a single call.
     */
    public void trackEventWithIntValue(String eventName, int eventValue) {
        // Sets eventName as a user property with an int value rather than logging an event. The
        // local log still titles it "Amplitude Event".
        Identify revenue = new Identify()
                .set(eventName, eventValue);
        Amplitude.getInstance().identify(revenue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + eventValue, 1));
    }

    public void trackEventWithStringValue(String eventName, String eventValue) {
        // String counterpart of the int overload; this is the one trackUserLogin uses for all but
        // the age field.
        Identify revenue = new Identify()
                .set(eventName, eventValue);
        Amplitude.getInstance().identify(revenue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + eventValue, 1));
    }

    public void trackEventWithDoubleValue(String eventName, double eventValue) {
        // Double counterpart. The log detail uses Java's double formatting, so 2 becomes
        // "value=2.0".
        Identify revenue = new Identify()
                .set(eventName, eventValue);
        Amplitude.getInstance().identify(revenue);
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "Amplitude Event: " + eventName,
                        "value=" + eventValue, 1));
    }


    /**
     * Sends eleven profile fields as separate identify calls, each with its own local log entry,
     * followed by a suspicious flag when it applies. Numeric fields other than age are stringified
     * first, so signup time and time-zone offset arrive as strings.
     */
    public void trackUserLogin(OldUser user) {
        logger.debug("trackUserLogin country:{}", user.getCountry());
        getInstance().trackEventWithStringValue("evveren_source",
                ApkChannelUtils.getApkChannel(CCApplication.getInstance()));
        getInstance().trackEventWithIntValue("evveren_age",
                user.getAge());
        getInstance().trackEventWithStringValue("evveren_gender",
                MatchStatsUtils.getUserGenderTag(user));
        getInstance().trackEventWithStringValue("evveren_country",
                user.getCountry());
        getInstance().trackEventWithStringValue("evveren_language",
                DeviceInfo.getLanguage());
        getInstance().trackEventWithStringValue("evveren_ban",
                MatchStatsUtils.getBanStatus(user));
        getInstance().trackEventWithStringValue("evveren_mail",
                user.getEmail());
        getInstance().trackEventWithStringValue("evveren_phone",
                user.getPhoneNumber());
        getInstance().trackEventWithStringValue("evveren_fbid",
                user.getFacebookId());
        getInstance().trackEventWithStringValue("evveren_signup",
                String.valueOf(user.getCreateTimeStamp()));
        getInstance().trackEventWithStringValue("evveren_time_zone",
                String.valueOf(TimeUtil.getTimeZoneOffsetHours()));
        // The flag is sent only when true. A false value is never sent, so this method never
        // clears a property that an earlier login set.
        if (user.isSuspicious()) {
            getInstance()
                    .trackEventWithStringValue("user_suspicous", String.valueOf(true));
        }
    }

    /**
     * Asks the SDK to upload its queued events now rather than waiting for its own batching.
     */
    public void flush() {
        Amplitude.getInstance().uploadEvents();
    }
}
