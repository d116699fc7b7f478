package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.mvp.common.BaseLocationActivity;

/**
 * Forwards camera and channel lifecycle callbacks to the chat view. The audio, location and
 * permission callbacks are deliberate no-ops.
 */
public class LifecycleDelegate implements BaseLocationActivity.LocationCallback {
    private ChatFragmentView view;

    public LifecycleDelegate(ChatFragmentView view) {
        this.view = view;
    }

    @Override
    public void joinChannel() {
        view.onAgoraPermissionReady();
    }

    @Override
    public void onPreviewReady() {
        view.onRequestCamera();
    }


    @Override
    public void onCameraRevoked() {
        view.stopCameraPreview();
    }

    @Override
    public void onCameraDeniedForever() {
        // do nothing
    }

    @Override
    public void onAgoraPermissionChanged() {
        view.onAgoraPermissionChanged();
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
    public void onLocationGranted() {
        // do nothing
    }

    @Override
    public void onAudioRevoked() {

    }

    @Override
    public void onLocationDenied() {

    }

    @Override
    public void onPermissionGranted() {

    }
}
