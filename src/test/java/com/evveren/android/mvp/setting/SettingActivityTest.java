package com.evveren.android.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.evveren.android.R;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.me.MeActivityTest;
import com.evveren.android.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 45: log out from the Me tab, as the home screen opens it; cancelling the question keeps the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static LogOutConfirmDialog askToLogOut(MeActivity me) {
        TestBackend.tap(me.findViewById(R.id.tv_logout));
        for (Fragment f : me.getSupportFragmentManager().getFragments()) {
            Fragment dialog = f.getChildFragmentManager().findFragmentByTag("LOG_OUT_DIALOG_FRAGMENT");
            if (dialog != null) {
                return (LogOutConfirmDialog) dialog;
            }
        }
        throw new AssertionError("no log-out question");
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000045");
        Store.User backendUser = server.store().users.get(user.getUid());
        MeActivity me = MeActivityTest.openFromHome();

        // a change of mind: the question is cancelled and the session stays
        TestBackend.tap(askToLogOut(me).getView().findViewById(R.id.textview_common_confirm_dialog_cancel));
        TestBackend.settle();
        assertNotNull(backendUser.token);
        assertTrue(LoginManager.getInstance().isLoggedIn());

        TestBackend.tap(askToLogOut(me).getView().findViewById(R.id.textview_common_confirm_dialog_confirm));
        // the whole log-out runs: the stored session is cleared too
        TestBackend.await(() -> backendUser.token == null && !LoginManager.getInstance().isLoggedIn()
                && LoginManager.getInstance().getToken().isEmpty());
        assertEquals(0L, PreferenceHelper.getInstance().getLong("CURRENT_LOGIN_USER_UID"));
        String opened = null;
        for (android.content.Intent next; (next = shadowOf(me).getNextStartedActivity()) != null; ) {
            opened = next.getComponent().getClassName();
        }
        assertEquals(LoginActivity.class.getName(), opened);
    }
}
