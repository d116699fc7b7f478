// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which reports to
// Umeng's servers. Here events, page sessions and the signed-in profile go to the Android log
// (tag "MobclickAgent") only; nothing leaves the device.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static volatile String profileId;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId + " user=" + profileId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " " + map + " user=" + profileId);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    public static void onProfileSignIn(String userId) {
        profileId = userId;
        Log.d(TAG, "sign in " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off " + profileId);
        profileId = null;
    }
}
