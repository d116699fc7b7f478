package com.evveren.android.mvp.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.LogData;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.test.TestCameraActivity;
import com.evveren.android.mvp.test.TestCameraActivity2;
import com.evveren.android.mvp.test.TestCameraSwitchActivity;
import com.evveren.android.view.CameraSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

/**
 * The debug log viewer lists the stored entries newest first and filters them by kind.
 * This build's writers keep nothing (BuildFlags.LOG_ENABLED is off), so the entries are stored
 * through the app's own log DAO, as LogDataManager.saveLog stores them when logging is on.
 * The two camera test screens open with their preview and buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogActivityTest {

    @Test
    public void listsEntriesNewestFirstAndTheTabsFilterByKind() throws Exception {
        TestBackend.start();
        for (LogData e : new LogData[]{new LogData(1000L, "match start", "room 1", 3),
                new LogData(2000L, "face detect", "no face", 4), new LogData(3000L, "match end", "room 1 closed", 3)}) {
            DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getSession().getLogDataDao().insert(e);
        }
        LogActivity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("match end", ((LogData) list.getAdapter().getItem(0)).getTitle());

        TestBackend.tap(screen.findViewById(R.id.btnMatch));
        assertEquals(2, list.getAdapter().getCount());
        TestBackend.tap(screen.findViewById(R.id.btnDetect));
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("1 - face detect", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemTitle)).getText().toString());
    }

    private static void onScreen(Activity screen, int id) {
        assertTrue(screen.findViewById(id).isShown() && screen.findViewById(id).getGlobalVisibleRect(new Rect()));
    }

    /** A phone with a back camera (id 0) and a front camera (id 1). */
    private static void twoCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void bothCameraTestScreensOpenWithTheirPreviewAndButtons() throws Exception {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        twoCameras();

        ActivityController<TestCameraActivity> first = Robolectric.buildActivity(TestCameraActivity.class).setup();
        TestCameraActivity camera = first.get();
        // the preview starts on the front camera
        TestBackend.await(() -> ShadowCamera.getLastOpenedCameraId() == 1);
        onScreen(camera, R.id.mCameraSurfaceView);
        onScreen(camera, R.id.btn_switch);
        ScreenPng.write(camera, "test-camera");
        TestBackend.tap(camera.findViewById(R.id.btn_switch));
        assertEquals(TestCameraSwitchActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        first.pause().stop().destroy();

        TestCameraActivity2 camera2 = Robolectric.buildActivity(TestCameraActivity2.class).setup().get();
        TestBackend.settle();
        assertTrue(((ViewGroup) camera2.findViewById(R.id.mFrameLayout)).getChildAt(0) instanceof CameraSurfaceView);
        onScreen(camera2, R.id.mFrameLayout);
        onScreen(camera2, R.id.iv_switch_camera);
        onScreen(camera2, R.id.iv_tak_testcameraActivity2);
        ScreenPng.write(camera2, "test-camera2");
        // its switch button moves the preview to the back camera
        TestBackend.tap(camera2.findViewById(R.id.iv_switch_camera));
        TestBackend.await(() -> ShadowCamera.getLastOpenedCameraId() == 0);
    }
}
