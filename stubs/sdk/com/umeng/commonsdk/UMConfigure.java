// Stand-in for the Umeng common SDK initialiser (com.umeng.commonsdk.UMConfigure). The stand-in
// MobclickAgent needs no set-up; init only records that it ran, to the Android log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init appKey=" + appKey + " channel=" + channel);
    }
}
