/*
 * Test screen that builds a CameraSurfaceView in code, adds it to a bound FrameLayout and drives
 * the shared CameraManager directly. The preview starts on the view's surface texture in onResume
 * and stops in onPause, and the two bound buttons switch camera or take a photo. An
 * OrientationDetector is enabled and disabled alongside the preview.
 */
package com.evveren.android.mvp.test;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.util.camera.CameraManager;
import com.evveren.android.view.CameraSurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestCameraActivity2 extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger(TestCameraActivity2.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_camera2);
        ButterKnife.bind(this);

        // The permission request returns at once; the setup below continues without waiting for
        // the user's answer.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.CAMERA,
                },
                3
        );
        cameraView = new CameraSurfaceView(this);
        cameraView.enableCameraPreview(true);
        mFrameLayout.addView(cameraView);
        // The detector needs the activity as its Context, so it is created here; onPause and
        // onResume use it without a null check.
        orientationDetector = new OrientationDetector(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManager.getInstance().stopPreview(true, false);
        orientationDetector.disable();
    }

    OrientationDetector orientationDetector;

    @Override
    protected void onResume() {
        super.onResume();
        CameraManager.getInstance().startPreview(cameraView.getSurfaceTexture());
        orientationDetector.enable();
    }

    FrameLayout mFrameLayout;
    ImageView ivSwitchCamera;
    ImageView ivTakTestCameraActivity2;
    private CameraSurfaceView cameraView;

    public void onSwitchCameraClick() {
        CameraManager.getInstance().switchCamera();
    }

    public void onTakePhotoClick() {
        CameraManager.getInstance().takePhoto();
    }
}
