package com.evveren.android.call.controller;

import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.voice.fragment.VoiceMainFragment;

/**
 * Permission callbacks of the home activity for the voice page: once the permissions the call
 * needs are held, the page is told it may start its voice call. The camera, location and preview
 * callbacks do not concern a voice match.
 */
public class VoiceCallbackAdapter implements BaseLocationActivity.LocationCallback {

    private VoiceMainFragment view;

    public VoiceCallbackAdapter(VoiceMainFragment view) {
        this.view = view;
    }

    @Override
    public void joinChannel() {
        view.onAgoraPermissionReady();
    }

    @Override
    public void onLocationGranted() {
    }

    @Override
    public void onLocationDenied() {
    }

    @Override
    public void onLocationDeniedForever() {
    }

    @Override
    public void onAgoraPermissionChanged() {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onAudioRevoked() {
    }

    @Override
    public void onCameraRevoked() {
    }

    @Override
    public void onAudioDeniedForever() {
    }

    @Override
    public void onCameraDeniedForever() {
    }

    @Override
    public void onPreviewReady() {
    }

    @Override
    public void enableAudio() {
    }
}
