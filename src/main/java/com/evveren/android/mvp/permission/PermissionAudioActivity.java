/*
 * Shows the microphone-permission screen and, once record-audio is granted, moves on to the
 * location screen or the main home. The allow button starts the audio check from
 * BaseLocationActivity, and the listener handed to setCallback in onCreate reacts to the outcome;
 * only its audio-related methods do anything here. The stored AUDIO_PERMISSION_NEVER_ASK flag
 * decides at creation whether the settings button is shown. A result with request code 109
 * re-reads the grant. navigateNext finishes this screen in both of its branches, so Back does not
 * return to it.
 */
package com.evveren.android.mvp.permission;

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

public class PermissionAudioActivity extends BaseLocationActivity {

    ImageView mWebpImage;

    View mLaterView;

    CardView mCardView;

    /**
     * Only three methods act: a permanent audio denial reveals the settings button, onAudioRevoked
     * moves on through navigateNext, and onPermissionGranted re-runs the audio check; the
     * remaining methods are empty on this screen.
     */
    private LocationCallback permissionListener = new LocationCallback() {

        @Override
        public void onAudioDeniedForever() {
            mLaterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAudioRevoked() {
            navigateNext(true);
        }

        @Override
        public void onPermissionGranted() {
            checkAudioPermission();
        }

        @Override
        public void joinChannel() {
        }

        @Override
        public void onAgoraPermissionChanged() {
        }

        @Override
        public void onCameraRevoked() {
        }

        @Override
        public void onPreviewReady() {
        }

        @Override
        public void enableAudio() {
        }

        @Override
        public void onLocationDeniedForever() {
        }

        @Override
        public void onLocationDenied() {
        }

        @Override
        public void onCameraDeniedForever() {
        }

        @Override
        public void onLocationGranted() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; the permission itself is read again, so a return without a
        // grant leaves the screen unchanged.
        if (requestCode == 109) {
            if (PermissionUtils.hasRecordAudioPermission()) {
                // Resetting the flag to false means a later onCreate starts the settings button as
                // INVISIBLE again.
                PreferenceHelper.getInstance().putBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
                navigateNext(true);
                mLaterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the next screen. The location screen comes next only when location is not granted
     * and its never-ask flag is false; otherwise the main home opens. Example: location ungranted
     * with the flag false leads to PermissionLocationActivity, while a granted location or a true
     * flag leads to home.
     */
    private void navigateNext(boolean enableAudio) {
        boolean isLocationCheckedNeverAskAgain = PreferenceHelper.getInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK");
        boolean isLocationGranted = PermissionUtils.hasLocationPermission();

        if (!isLocationGranted && !isLocationCheckedNeverAskAgain) {
            IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
        } else {
            IntentNavigator.openMainHome(this);
        }
        finish();
    }

    /**
     * A tap that ClickUtils.isFastClick reports as a rapid repeat is dropped, on top of the
     * debouncing listener in the view binding.
     */
    public void onAllowClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        checkAudioPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_audio);

        ButterKnife.bind(this);
        // Registered before the user can press allow, so the outcome of the first check already
        // reaches permissionListener.
        setCallback(permissionListener);
        boolean checkBoxValue = PreferenceHelper.getInstance().getBoolean("AUDIO_PERMISSION_NEVER_ASK");
        // When the flag is false the button is INVISIBLE rather than GONE, so it keeps its layout
        // space and only appears after a permanent denial.
        mLaterView.setVisibility(checkBoxValue ? View.VISIBLE : View.INVISIBLE);
    }

    public void onLaterClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Opens the system settings for this app, where a permanently denied permission can still
        // be granted by hand.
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
