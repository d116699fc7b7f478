package com.evveren.android.mvp.settingnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.me.MeActivityTest;
import com.evveren.android.mvp.login.ScreenPng;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 46: the Me tab's notification row opens the notification settings; a switch is saved on the backend and read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingNotificationsActivityTest {

    private static SettingNotificationsActivity open(MeActivity me) throws Exception {
        TestBackend.tap(me.findViewById(R.id.ll_notification));
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(SettingNotificationsActivity.class.getName(), next.getComponent().getClassName());
        SettingNotificationsActivity screen = Robolectric.buildActivity(SettingNotificationsActivity.class, next).setup().get();
        TestBackend.settle();
        return screen;
    }

    @Test
    public void theMeTabsNotificationRowChangesAndReadsBackTheSettings() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000046");
        Store.User backendUser = server.store().users.get(user.getUid());
        synchronized (server.store()) {
            backendUser.notificationSettings.put("new_matches_setting", false);
        }
        MeActivity me = MeActivityTest.openFromHome();

        SettingNotificationsActivity screen = open(me);
        SwitchButton greetings = screen.findViewById(R.id.sb_greetings);
        SwitchButton newMatches = screen.findViewById(R.id.sb_new_matches);
        for (int id : new int[]{R.id.sb_normal_chat, R.id.sb_greetings, R.id.sb_new_matches, R.id.sb_rewards_reminder}) {
            View v = screen.findViewById(id);
            assertTrue(v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
        }
        // what the backend holds: unset settings are on, new matches was turned off
        assertTrue(greetings.isChecked());
        assertFalse(newMatches.isChecked());
        ScreenPng.write(screen, "notification-settings");

        TestBackend.tap(greetings);
        TestBackend.tap(newMatches);
        TestBackend.await(() -> {
            synchronized (server.store()) {
                return Boolean.FALSE.equals(backendUser.notificationSettings.get("greetings_setting"))
                        && Boolean.TRUE.equals(backendUser.notificationSettings.get("new_matches_setting"));
            }
        });
        screen.finish();

        SettingNotificationsActivity again = open(me);
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_greetings)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_new_matches)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_normal_chat)).isChecked());
    }
}
