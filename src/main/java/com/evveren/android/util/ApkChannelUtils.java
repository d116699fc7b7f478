/*
 * Reads the distribution channel written into the installed APK: the Context supplies the
 * package's sourceDir, that path is opened as a File and handed to ChannelReader, and
 * getChannelOrDefault returns the caller's default whenever no ChannelInfo is obtained.
 */
package com.evveren.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

public final class ApkChannelUtils {

    private ApkChannelUtils() {

    }

    public static String getChannelOrDefault(Context context, String defChannel) {
        ChannelInfo info = readApkChannelInfo(context);

        if (info == null) {
            return defChannel;
        }
        return info.getChannel();
    }

    /**
     * Passes a null default, so callers get null when no channel can be read.
     */
    public static String getApkChannel(Context context) {
        return getChannelOrDefault(context, null);
    }

    public static ChannelInfo readApkChannelInfo(Context context) {
        String sourcePath = getApkSourcePath(context);

        // An empty or null path means the APK location is unknown, so the reader is never called.
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        return ChannelReader.get(new File(sourcePath));
    }

    private static String getApkSourcePath(Context context) {

        // Any Throwable while reading the application info is swallowed and reported as a null
        // path, which ends in the default channel.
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
