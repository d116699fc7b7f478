package com.evveren.android.mvp.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the permission screens follow one another in the order camera, audio, location. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCameraActivityTest {

    @Test
    public void cameraAllowedInSettingsLeadsOnToTheMicrophoneScreen() {
        TestBackend.start();
        PermissionCameraActivity camera = Robolectric.buildActivity(PermissionCameraActivity.class).setup().get();

        // Back from the app's settings page with the camera allowed, the microphone still not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.onActivityResult(109, Activity.RESULT_CANCELED, null);

        assertEquals(PermissionAudioActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertTrue(camera.isFinishing());
    }
}
