/*
 * Shows camera and microphone permission status and forwards request clicks to a
 * PermissionRequestListener. On each resume it re-reads both permissions through PermissionUtils.
 * For each permission it shows either the request view or the enabled view, so a change made while
 * the fragment was paused shows up on return. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evveren.android.R;
import com.evveren.android.util.PermissionUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraPermissionFragment extends DiscoverBaseFragment {

    private static final Logger logger = LoggerFactory.getLogger(AgoraPermissionFragment.class);

    private Unbinder viewUnbinder;
    private PermissionRequestListener permissionListener;

    /**
     * Bound by AgoraPermissionFragment_ViewBinding. These are null before binding and after
     * unbind, which the update methods guard against.
     */
    TextView mCameraRequest;
    TextView mCameraEnabled;
    TextView mMicrophoneRequest;
    TextView mMicrophoneEnabled;
    TextView mPermissionDes;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agora_permission, container, false);
        viewUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * There is nothing to reset, because the displayed state is recomputed from the permissions on
     * every resume.
     */
    @Override
    public void onPageReset() {
    }

    /**
     * Clicks are ignored while no permissionListener is set.
     */
    public void onCameraRequestClicked() {
        if (permissionListener != null) {
            permissionListener.requestCamera();
        }
    }

    /**
     * Same rule as the camera click: it is dropped while no listener is set.
     */
    public void onMicrophoneRequestClicked() {
        if (permissionListener != null) {
            permissionListener.requestMicrophone();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Refreshing here rather than in onViewCreated also covers coming back to the fragment
        // after a permission changed.
        updateCameraState();
        updateMicrophoneState();
        updatePermissionDescription();
    }

    public void updateCameraState() {
        boolean cameraEnabled = PermissionUtils.hasCameraPermission();
        logger.debug("onCameraPermissionChanged granted={}", cameraEnabled);

        if (mCameraRequest != null) {
            // One of each pair is visible at a time. For example, granted=true gives the request
            // view GONE and the enabled view VISIBLE.
            mCameraRequest.setVisibility(cameraEnabled ? View.GONE : View.VISIBLE);
        }

        if (mCameraEnabled != null) {
            mCameraEnabled.setVisibility(cameraEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public void updatePermissionDescription() {
        if (mPermissionDes == null) return;

        // Both permission states are queried; the description text is left unchanged.
        PermissionUtils.hasCameraPermission();
        PermissionUtils.hasRecordAudioPermission();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super.onDestroyView nulls the view fields, so later update calls skip
        // them.
        viewUnbinder.unbind();
        super.onDestroyView();
    }

    public void updateMicrophoneState() {
        boolean microphoneEnabled = PermissionUtils.hasRecordAudioPermission();
        logger.debug("onRecordAudioPermissionChanged granted={}", microphoneEnabled);
        if (mMicrophoneRequest != null) {
            mMicrophoneRequest.setVisibility(microphoneEnabled ? View.GONE : View.VISIBLE);
        }
        if (mMicrophoneEnabled != null) {
            mMicrophoneEnabled.setVisibility(microphoneEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public interface PermissionRequestListener {
        void requestCamera();
        void requestMicrophone();
    }
}
