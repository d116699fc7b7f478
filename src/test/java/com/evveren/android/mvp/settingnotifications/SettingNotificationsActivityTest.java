package com.evveren.android.mvp.settingnotifications;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 46: a notification switch is saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingNotificationsActivityTest {

    @Test
    public void turningAGreetingsSwitchSavesTheSetting() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000046");
        Store.User backendUser = server.store().users.get(user.getUid());
        SettingNotificationsActivity screen = Robolectric.buildActivity(SettingNotificationsActivity.class).setup().get();
        TestBackend.settle();

        SwitchButton greetings = screen.findViewById(R.id.sb_greetings);
        boolean wanted = !greetings.isChecked();
        greetings.setChecked(wanted);

        TestBackend.await(() -> {
            synchronized (server.store()) {
                return Boolean.valueOf(wanted).equals(backendUser.notificationSettings.get("greetings_setting"));
            }
        });
    }
}
