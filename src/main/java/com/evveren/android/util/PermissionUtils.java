/*
 * Checks permission state against the application instance and answers false whenever that
 * instance is not yet available. The single-permission helpers go through hasPermission, and the
 * grouped checks combine them with short-circuit AND.
 */
package com.evveren.android.util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.evveren.android.CCApplication;

public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return CCApplication.getInstance() != null && android.support.v4.content.ContextCompat.checkSelfPermission(CCApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasRecordAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission() {
        // Both coarse and fine location must be granted; coarse alone yields false.
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasNotificationPermission() {
        // This is not a runtime permission: it asks NotificationManagerCompat whether
        // notifications are enabled for the app.
        return CCApplication.getInstance() != null && android.support.v4.app.NotificationManagerCompat.from(CCApplication.getInstance()).areNotificationsEnabled();
    }

    public static boolean hasPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Stops at the first missing permission, so location is checked only when camera and audio
     * pass.
     */
    public static boolean hasCameraAudioLocation() {
        return hasCameraPermission() && hasRecordAudioPermission() && hasLocationPermission();
    }
}
