package com.evveren.android.mvp.test;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.view.CameraSurfaceView;

/**
 * Debug screen opened from TestCameraActivity: a second camera preview, to check that the camera
 * passes from one screen to the next. The preview follows the activity's pause and resume.
 */
public class TestCameraSwitchActivity extends BaseActivity {

    @BindView(R.id.video_call_gl_view)
    CameraSurfaceView mCameraSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_camera_switch);
        ButterKnife.bind(this);
        mCameraSurfaceView.enableCameraPreview(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.onResume();
        }
    }
}
