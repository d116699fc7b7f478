package com.evveren.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import e.l.a.a.b_2;
import e.l.a.a.c_2;

import java.io.File;

public final class ApkChannelUtils {

    private ApkChannelUtils() {

    }

    /**
     * Returns defChannel when no channel info can be read from the installed APK file.
     */
    public static String getChannelOrDefault(Context context, String defChannel) {
        b_2 info = readApkChannelInfo(context);

        if (info == null) {
            return defChannel;
        }
        return info.a();
    }

    public static String getApkChannel(Context context) {
        return getChannelOrDefault(context, null);
    }

    public static b_2 readApkChannelInfo(Context context) {
        String sourcePath = getApkSourcePath(context);

        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        return c_2.a(new File(sourcePath));
    }

    /**
     * Any Throwable is swallowed and null is returned.
     */
    private static String getApkSourcePath(Context context) {

        try {
            ApplicationInfo appInfo = context.getApplicationInfo();

            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;

        } catch (Throwable ignore) { }
        return null;
    }

}
