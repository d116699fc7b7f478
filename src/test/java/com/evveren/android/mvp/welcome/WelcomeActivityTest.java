package com.evveren.android.mvp.welcome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The launcher asks for the phone and storage permissions, then signs the stored user in or opens
 * sign-in, and reads push extras for routing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelcomeActivityTest {

    /** The user denies what the splash asked for last, in the system's permission request. */
    private static void deny(WelcomeActivity splash, String permission, boolean askAgain) {
        Intent asked = shadowOf(splash).getNextStartedActivity();
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[] {permission}, names);
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView shown(WelcomeActivity splash, int id, String name) throws Exception {
        Dialog dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("WelcomeActivity")).getDialog();
        TextView button = dialog.findViewById(id);
        assertTrue(button.isShown());
        assertEquals(name, button.getText().toString());
        ScreenPng.write(dialog.getWindow().getDecorView(), "welcome-permission-" + name);
        return button;
    }

    @Test
    public void deniedPermissionsAllowedInSettingsThenTheSplashOpensLogin() throws Exception {
        TestBackend.start();
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();

        // Both denied: the dialog explains them, and Next asks again.
        deny(activity, Manifest.permission.READ_PHONE_STATE, true);
        deny(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        TestBackend.tap(shown(activity, R.id.tv_dialog_with_recycle_next, "Next"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeActivity"));

        // Denied for good: Settings opens the app's settings, where the user allows both.
        deny(activity, Manifest.permission.READ_PHONE_STATE, false);
        deny(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        TestBackend.tap(shown(activity, R.id.tv_dialog_with_recycle_setting, "Settings"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoCallPushRoutesToTheCallAnswer() {
        TestBackend.start();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("type", "10")
                .putExtra("data", "{\"user\":{\"uid\":77},\"media_key\":\"mk\",\"room_id\":\"r1\",\"accept_path\":\"p\"}");

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, push).create().get();
        Bundle route = activity.parseIntentExtras();

        assertEquals(1, route.getInt("DIRECT_TYPE_AFTER_LOGIN"));
        assertEquals(77L, route.getLong("uid"));
        assertEquals("mk", route.getString("channel_key"));
        assertEquals("r1", route.getString("channel_name"));
    }
}
