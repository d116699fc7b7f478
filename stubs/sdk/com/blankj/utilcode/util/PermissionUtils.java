// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), whose builds for the old support
// library are not served here; small working versions of the members the app calls.
// Runtime permissions: permission groups ("android.permission-group.CAMERA") are expanded, only
// permissions the manifest declares are kept, and request() answers at once when all are granted;
// otherwise it opens PermissionActivity (declare com.blankj.utilcode.util.PermissionUtils$PermissionActivity
// in the manifest), which asks the system and reports granted / denied / denied forever.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private static PermissionUtils current;

    private final Set<String> permissions = new LinkedHashSet<>();
    private OnRationaleListener rationaleListener;
    private FullCallback callback;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final List<String> deniedForever = new ArrayList<>();

    private PermissionUtils(String... permissionsOrGroups) {
        List<String> declared = declaredPermissions();
        for (String name : permissionsOrGroups) {
            for (String permission : expand(name)) {
                if (declared.contains(permission)) permissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        sortGranted(null);
        if (denied.isEmpty()) {
            report();
            return;
        }
        current = this;
        Context app = Utils.getApp();
        Intent intent = new Intent(app, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public static void launchAppDetailsSettings() {
        Context app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + app.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /** Splits the permissions into granted and denied; with an activity, denied ones the user
     * refused for good (no rationale to show any more) also go to deniedForever. */
    private void sortGranted(Activity activity) {
        granted.clear();
        denied.clear();
        deniedForever.clear();
        Context app = Utils.getApp();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
        }
    }

    private void report() {
        if (callback == null) return;
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(granted));
        } else {
            callback.onDenied(new ArrayList<>(deniedForever), new ArrayList<>(denied));
        }
    }

    private static List<String> declaredPermissions() {
        Context app = Utils.getApp();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    private static List<String> expand(String name) {
        switch (name) {
            case "android.permission-group.CAMERA":
                return Arrays.asList(Manifest.permission.CAMERA);
            case "android.permission-group.STORAGE":
                return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case "android.permission-group.MICROPHONE":
                return Arrays.asList(Manifest.permission.RECORD_AUDIO);
            case "android.permission-group.LOCATION":
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            case "android.permission-group.PHONE":
                return Arrays.asList(Manifest.permission.READ_PHONE_STATE);
            case "android.permission-group.CONTACTS":
                return Arrays.asList(Manifest.permission.READ_CONTACTS);
            default:
                return Arrays.asList(name);
        }
    }

    /** Asks the system for the denied permissions of the pending request, then reports. */
    public static class PermissionActivity extends Activity {
        private static final int REQUEST_CODE = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final PermissionUtils request = current;
            if (request == null) {
                finish();
                return;
            }
            if (request.rationaleListener != null) {
                for (String permission : request.denied) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        request.rationaleListener.rationale(again -> {
                            if (again) {
                                ask(request);
                            } else {
                                finishWith(request);
                            }
                        });
                        return;
                    }
                }
            }
            ask(request);
        }

        private void ask(PermissionUtils request) {
            ActivityCompat.requestPermissions(this, request.denied.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = current;
            if (request != null) finishWith(request);
            else finish();
        }

        private void finishWith(PermissionUtils request) {
            current = null;
            request.sortGranted(this);
            request.report();
            finish();
        }
    }
}
