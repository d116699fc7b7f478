package com.evveren.android.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.me.MeActivityTest;
import com.evveren.android.util.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.backend.BackendServer;
import stubs.backend.Store;
import world.holla.lib.IMMessagerService;

/** Log out from the Me tab, as the home screen opens it; cancelling the question keeps the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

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

    /**
     * Log out, then sign in: a user comes online at the IM and logs out from the Me tab, going offline
     * there; another user then signs in in the same process, comes online, and the Chats tab lists
     * that user's conversation only.
     */
    @Test
    public void anotherUserSigningInAfterLoggingOutSeesTheirChats() throws Exception {
        OldUser user = ChatFixtures.withConversation("13900000046", "13900000049", "Leo").me;
        Application app = RuntimeEnvironment.getApplication();
        MeActivity me = MeActivityTest.openFromHome();
        // the IM service that the sign-in started, run as on a device (TestBackend.imOnline) and kept
        Intent[] intent = new Intent[1];
        TestBackend.await(() -> (intent[0] = shadowOf(app).getNextStartedService()) != null
                && String.valueOf(intent[0].getStringExtra("EXTRA_USER")).contains(user.getImUid()));
        ServiceController<IMMessagerService> im = Robolectric.buildService(IMMessagerService.class, intent[0]).create().startCommand(0, 1);
        TestBackend.await(() -> StandIns.im.isOnline(user.getImUid()));

        TestBackend.tap(askToLogOut(me).getView().findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> !LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getToken().isEmpty());
        // the log-out stops the service, which Android then destroys; the user is offline at the IM
        TestBackend.await(() -> shadowOf(app).getNextStoppedService() != null);
        im.destroy();
        TestBackend.await(() -> !StandIns.im.isOnline(user.getImUid()));

        ChatFixtures fixtures = ChatFixtures.withConversation("13900000047", "13900000048", "Mia");
        MainActivity main = ChatFixtures.openMain();
        TestBackend.imOnline(fixtures.me);
        fixtures.receive("hello again");
        ChatActivity chats = ChatFixtures.openChats(main);
        ((ViewPager) chats.findViewById(R.id.vp_chat)).setCurrentItem(1);
        View root = chats.getWindow().getDecorView();
        TestBackend.await(() -> ChatFixtures.shows(root, "Mia") && ChatFixtures.shows(root, "hello again"));
        assertFalse(ChatFixtures.shows(root, "Leo"));
        // the logged-out user did not come back online at the IM after going offline
        assertFalse(StandIns.im.isOnline(user.getImUid()));
    }
}
