package com.evveren.android.mvp.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The permission screens follow one another in the order camera, audio, location. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PermissionCameraActivityTest {

    @Test
    public void cameraAllowedInSettingsLeadsOnToTheMicrophoneScreen() throws Exception {
        TestBackend.start();
        PermissionCameraActivity camera = Robolectric.buildActivity(PermissionCameraActivity.class).setup().get();
        ScreenPng.write(camera, "permission-camera");

        // Back from the app's settings page with the camera allowed, the microphone still not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.onActivityResult(109, Activity.RESULT_CANCELED, null);

        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(PermissionAudioActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(camera.isFinishing());

        // Then the microphone, allowed in the settings too: the location screen follows.
        PermissionAudioActivity audio = Robolectric.buildActivity(PermissionAudioActivity.class, next).setup().get();
        ScreenPng.write(audio, "permission-audio");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        audio.onActivityResult(109, Activity.RESULT_CANCELED, null);
        next = shadowOf(audio).getNextStartedActivity();
        assertEquals(PermissionLocationActivity.class.getName(), next.getComponent().getClassName());
        PermissionLocationActivity location = Robolectric.buildActivity(PermissionLocationActivity.class, next).setup().get();
        ScreenPng.write(location, "permission-location");
    }
}
