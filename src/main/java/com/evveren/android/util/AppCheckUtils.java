package com.evveren.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks for and opens the share targets of the famous-chat screen (Weibo, QQ, Douyin).
 * A target that is not installed is not opened.
 */
public class AppCheckUtils {

    private static final String WEIBO = "com.sina.weibo";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String DOUYIN = "com.ss.android.ugc.aweme";

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, WEIBO);
    }

    /** Hands the text to Weibo's share screen. */
    public static void shareToWeibo(Activity activity, String text) {
        if (!isWeiboInstalled(activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(WEIBO);
        activity.startActivity(intent);
    }

    public static void launchQq(Activity activity) {
        launch(activity, QQ);
    }

    public static void launchDouyin(Activity activity) {
        launch(activity, DOUYIN);
    }

    private static void launch(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
