/*
 * Test screen that shows a camera preview in a CameraSurfaceView taken from its layout. It
 * forwards pause and resume to that view and opens TestCameraSwitchActivity when the switch button
 * is clicked.
 */
package com.evveren.android.mvp.test;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.view.CameraSurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestCameraActivity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger(TestCameraActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_camera);
        // Binding fills mCameraSurfaceView and wires the switch button, so it has to run after
        // setContentView and before the preview is enabled below.
        ButterKnife.bind(this);

        mCameraSurfaceView.enableCameraPreview(true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraSurfaceView != null){
            mCameraSurfaceView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraSurfaceView != null){
            mCameraSurfaceView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Assigned by TestCameraActivity_ViewBinding; binding throws if the layout has no view with
     * this id.
     */
    CameraSurfaceView mCameraSurfaceView;

    public void onSwitchClicked() {
        startActivity(new Intent(this, TestCameraSwitchActivity.class));
    }
}
