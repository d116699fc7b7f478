/*
 * Shows the camera-permission screen, then hands off to the audio screen, the location screen or
 * the main home. The allow button starts the camera check from BaseLocationActivity, and the
 * listener given to setCallback reacts to the outcome. A permanent denial reveals a button that
 * opens the app settings, and a result with request code 109 re-reads the camera grant.
 * navigateNext chains the screens in the order camera, audio, location, and it finishes this one
 * in every branch.
 */
package com.evveren.android.mvp.permission;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;

public class PermissionCameraActivity extends BaseLocationActivity {

    ImageView mWebpImage;

    View mLaterView;

    CardView mCardView;

    /**
     * Only onCameraRevoked, onPermissionGranted and onCameraDeniedForever act; every other method
     * is empty here.
     */
    private LocationCallback permissionListener = new LocationCallback() {
        @Override
        public void onCameraRevoked() {
            navigateNext(true);
        }

        @Override
        public void onPermissionGranted() {
            checkCameraPermission();
        }

        @Override
        public void onCameraDeniedForever() {
            // Makes the settings button visible, since after a permanent denial the grant can only
            // be given from the app settings.
            mLaterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void joinChannel() {
        }

        @Override
        public void onAgoraPermissionChanged() {
        }

        @Override
        public void onPreviewReady() {
        }

        @Override
        public void onAudioDeniedForever() {
        }

        @Override
        public void enableAudio() {
        }

        @Override
        public void onLocationDeniedForever() {
        }

        @Override
        public void onAudioRevoked() {
        }

        @Override
        public void onLocationDenied() {
        }

        @Override
        public void onLocationGranted() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the camera permission is read again, so a return without a grant
        // changes nothing.
        if (requestCode == 109) {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                // Resetting CAMERA_PERMISSION_NEVER_ASK to false means the settings button starts
                // INVISIBLE the next time this screen is created.
                PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                navigateNext(true);
                mLaterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Audio takes priority. If record-audio is not granted, the audio screen follows regardless of
     * location. Otherwise the location screen follows only when location is ungranted and its
     * never-ask flag is false, and the main home follows in all other cases. Example: audio
     * granted, location ungranted, flag false leads to PermissionLocationActivity.
     */
    private void navigateNext(boolean enableAudio) {
        boolean isLocationCheckedNeverAskAgain = PreferenceHelper.getInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK");
        // This holds whether record-audio is currently granted, not a stored never-ask flag.
        boolean isAudioCheckedNeverAskAgain = PermissionUtils.hasRecordAudioPermission();

        if (!isAudioCheckedNeverAskAgain) {
            IntentNavigator.launchActivity(this, PermissionAudioActivity.class);
        } else {
            if (!PermissionUtils.hasLocationPermission() && !isLocationCheckedNeverAskAgain) {
                IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
            } else {
                IntentNavigator.openMainHome(this);
            }
        }
        finish();
    }

    public void onAllowClick() {
        // Rapid repeat taps are dropped before the camera check starts.
        if (ClickUtils.isFastClick()) {
            return;
        }
        checkCameraPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_camera);
        ButterKnife.bind(this);
        setCallback(permissionListener);
        boolean checkBoxValue = PreferenceHelper.getInstance().getBoolean("CAMERA_PERMISSION_NEVER_ASK");
        // A true flag shows the button; a false flag hides it with INVISIBLE, which keeps its
        // layout space.
        mLaterView.setVisibility(checkBoxValue ? View.VISIBLE : View.INVISIBLE);
    }

    public void onLaterClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Opens this app's system settings page so the user can grant the camera there.
        IntentNavigator.openAppSettings(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isCallbackActive();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void isCallbackActive() {
    }
}
