/*
 * Turns user data into flat string maps and JSON for event reporting. getUserPropertiesFromUser
 * builds the property map, getJsonObjectFromMap can turn such a map into a JSONObject, and
 * getBanStatus maps numeric ban codes to label strings.
 */
package com.lanrario.datawarehouse.util;

import android.text.TextUtils;

import com.lanrario.datawarehouse.data.DwhUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParamUtil {

    public static JSONObject getJsonObjectFromMap(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();

        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        // One try covers the whole loop, so a JSONException stops at that entry and returns the
        // object holding only the entries put before it.
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public static Map<String, String> getUserPropertiesFromUser(DwhUser user) {
        Map<String, String> userProperties = new HashMap<>();
        // A non-empty gender gates all the profile fields; without it only the time zone, app and
        // device fields below are added.
        if (!TextUtils.isEmpty(user.getGender())) {
            // Numbers are stored through String.valueOf, so age, longitude and latitude go into
            // the map as decimal text.
            userProperties.put("age", String.valueOf(user.getAge()));
            userProperties.put("gender", user.getGender());
            userProperties.put("country", user.getCountry());
            userProperties.put("region", user.getRegion());
            userProperties.put("city", user.getCity());
            userProperties.put("longitude", String.valueOf(user.getLongitude()));
            userProperties.put("latitude", String.valueOf(user.getLatitude()));
            userProperties.put("rvc_ban_status", user.getBanStatus());
            userProperties.put("account_create_ts", user.getCreateAt());
        }
        userProperties.put("time_zone", user.getTimeZone());
        userProperties.put("app_version", user.getAppVersion());
        userProperties.put("version_code", user.getVersionCode());
        userProperties.put("os", user.getOs());
        userProperties.put("os_version", user.getOsVersion());
        userProperties.put("device", user.getDevice());
        userProperties.put("device_lang", user.getDeviceLanguage());
        userProperties.put("device_id", user.getDeviceId());
        userProperties.put("gaid", user.getGaid());
        userProperties.put("android_id", user.getAndroidId());
        userProperties.put("sdk_version", user.getSdkVersion());
        userProperties.put("evveren_source", user.getEvverenSource());
        return userProperties;
    }

    /**
     * 1 gives forever_ban and 2 gives temp_ban; any other code, including 0 or negatives, gives
     * normal.
     */
    public static String getBanStatus(int banStatus) {
        if (banStatus == 1) {
            return "forever_ban";
        } else if (banStatus == 2) {
            return "temp_ban";
        } else {
            return "normal";
        }
    }
}
