package com.evveren.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.setting.SettingActivity;
import com.evveren.android.util.BackendApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A sign-in on another device turns the app's next call into "log in again". */
@RunWith(RobolectricTestRunner.class)
public class LoggedOtherDeviceDialogTest {

    @Test
    public void aCallWithTheReplacedTokenShowsTheDialogWhichSignsOut() throws Exception {
        TestBackend.start();
        TestBackend.signIn("+8613800000048");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestBackend.settle();
        // The same phone signs in elsewhere: the backend hands a new token and the app's one is dead.
        AccountKitLoginRequest elsewhere = new AccountKitLoginRequest();
        elsewhere.setAccessToken("jv-+8613800000048");
        elsewhere.setTokenType("jiguang");
        BackendApiClient.getApiService().accountKitLogin(elsewhere).execute();

        LoginManager.getInstance().refresh();
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(OldUser user) {
            }

            @Override
            public void onNeedLogin() {
            }

            @Override
            public void onError() {
            }
        });
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof LoggedOtherDeviceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TestBackend.tap(dialog.findViewById(2131297787));
        TestBackend.await(() -> !LoginManager.getInstance().isLoggedIn() && screen.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
