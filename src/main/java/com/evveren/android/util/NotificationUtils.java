/*
 * Clears every notification this app has posted. It returns quietly when the application instance
 * or the NotificationManager is missing, and it swallows any exception that cancelAll throws.
 */
package com.evveren.android.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.evveren.android.CCApplication;

import org.slf4j.LoggerFactory;

public class NotificationUtils {
    static {
        LoggerFactory.getLogger(NotificationUtils.class);
    }

    public static void cancelAllNotifications() {
        // Calling this before the application object exists does nothing.
        if (CCApplication.getInstance() == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) CCApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyPermissionDenied(Activity activity, String permissionName, int requestCode) {
    }
}
