package com.evveren.android.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evveren.android.R;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 45: log out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000045");
        Store.User backendUser = server.store().users.get(user.getUid());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The screen fetches the signed-in user first; log-out sends that user's token.
        TestBackend.settle();

        TestBackend.tap(settings.findViewById(R.id.ll_setting_log_out));
        LogOutConfirmDialog dialog = (LogOutConfirmDialog) settings.getSupportFragmentManager()
                .findFragmentByTag("LOG_OUT_DIALOG_FRAGMENT");
        TestBackend.tap(dialog.getView().findViewById(R.id.textview_common_confirm_dialog_confirm));

        TestBackend.await(() -> backendUser.token == null && !LoginManager.getInstance().isLoggedIn());
        assertEquals(0L, PreferenceHelper.getInstance().getLong("CURRENT_LOGIN_USER_UID"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
