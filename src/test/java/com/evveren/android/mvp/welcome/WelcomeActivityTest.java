package com.evveren.android.mvp.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the launcher signs the stored user in or opens sign-in, and reads push extras for routing. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void withNoStoredUserTheSplashOpensLogin() {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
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
