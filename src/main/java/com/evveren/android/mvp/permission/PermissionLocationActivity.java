/*
 * Shows the location-permission screen, which always leads to the main home. Allow asks for coarse
 * and fine location together under request code 7. The listener given to setCallback moves on
 * whether location is granted or denied, and the later button skips the request entirely. Unlike
 * the audio and camera screens, it keeps no never-ask flag and has no settings button.
 */
package com.evveren.android.mvp.permission;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;

public class PermissionLocationActivity extends BaseLocationActivity {

    ImageView mWebpImage;

    CardView mCardView;

    /**
     * onLocationDenied and onLocationGranted both end in navigateNext, so the user's answer does
     * not change the destination; the other methods are empty.
     */
    private LocationCallback permissionListener = new LocationCallback() {
        @Override
        public void onLocationDenied() {
            navigateNext(false);
        }

        @Override
        public void onLocationGranted() {
            navigateNext(true);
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
        public void onPermissionGranted() {
        }

        @Override
        public void onCameraDeniedForever() {
        }
    };

    private void navigateNext(boolean enableLocation) {
        // Every path opens the main home and then finishes this screen, so it is not left on the
        // back stack.
        IntentNavigator.openMainHome(this);
        finish();
    }

    public void onAllowClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Both location permissions are requested in one system dialog; the system reports the
        // answer to this activity under request code 7.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_location);

        ButterKnife.bind(this);
        setCallback(permissionListener);
    }

    public void onLaterClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Goes home without ever requesting location.
        navigateNext(false);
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
