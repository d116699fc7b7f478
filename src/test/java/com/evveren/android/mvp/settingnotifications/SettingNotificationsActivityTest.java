package com.evveren.android.mvp.settingnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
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
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The Me tab's notification row opens the notification settings; a switch is saved on the backend, kept
 * while notifications are off for the app, and read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingNotificationsActivityTest {

    private static ActivityController<SettingNotificationsActivity> open(MeActivity me) throws Exception {
        TestBackend.tap(me.findViewById(R.id.ll_notification));
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(SettingNotificationsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SettingNotificationsActivity> screen = Robolectric.buildActivity(SettingNotificationsActivity.class, next).setup();
        TestBackend.settle();
        return screen;
    }

    /** Notifications for the app turned off or on in the system settings, then back to the screen. */
    private static void systemNotifications(ActivityController<SettingNotificationsActivity> screen, boolean on) throws Exception {
        shadowOf(screen.get().getSystemService(NotificationManager.class)).setNotificationsEnabled(on);
        screen.pause().stop().restart().start().resume();
        TestBackend.settle();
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

        ActivityController<SettingNotificationsActivity> controller = open(me);
        SettingNotificationsActivity screen = controller.get();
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
        TestBackend.tap(screen.findViewById(R.id.sb_rewards_reminder));
        Callable<Boolean> saved = () -> {
            synchronized (server.store()) {
                return Boolean.FALSE.equals(backendUser.notificationSettings.get("greetings_setting"))
                        && Boolean.TRUE.equals(backendUser.notificationSettings.get("new_matches_setting"))
                        && backendUser.dailyRemind;
            }
        };
        TestBackend.await(saved);
        // The reminder's event reaches the analytics sink stamped with today's time.
        TestBackend.await(() -> StandIns.dwh.events().stream().anyMatch(r -> "DAILY_TASK_REMIND_CLICK".equals(r.event.get("event").getAsString())
                && Math.abs(r.event.get("event_ts").getAsLong() - System.currentTimeMillis()) < 86_400_000L));

        // Notifications off for the app: the switches show off, and what the user chose stays saved.
        systemNotifications(controller, false);
        assertFalse(newMatches.isChecked() || newMatches.isEnabled());
        systemNotifications(controller, true);
        assertTrue(saved.call() && newMatches.isChecked());
        // The title's Back shows its word and closes the screen.
        TextView back = screen.findViewById(R.id.iv_title_back);
        assertTrue(back.isShown() && "Back".contentEquals(back.getText()));
        TestBackend.tap(back);
        assertTrue(screen.isFinishing());

        SettingNotificationsActivity again = open(me).get();
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_greetings)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_new_matches)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_normal_chat)).isChecked());
    }
}
