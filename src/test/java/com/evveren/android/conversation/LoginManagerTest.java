package com.evveren.android.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.evveren.android.CCApplication;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.response.GetAddFriendsLinksResponse;
import com.evveren.android.event.LogoutSuccessEvent;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * Sign-in wiring and log out: login stores the session and marks the user signed
 * in before its callback and hands the push registration id to the backend; logout clears the
 * session, forgets the sent push token and posts
 * LogoutSuccessEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private volatile boolean loggedOut;

    @Subscribe
    public void onLogout(LogoutSuccessEvent event) {
        loggedOut = true;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The manager works on its own thread and answers on the main looper. */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginStoresTheSessionAndLogoutClearsIt() throws Exception {
        BackendServer server = TestBackend.start();
        // A user as the backend hands it out at sign-in.
        AccountKitLoginRequest request = new AccountKitLoginRequest();
        request.setAccessToken("jv-13900000042");
        request.setTokenType("jiguang");
        OldUser user = BackendApiClient.getApiService().accountKitLogin(request).execute().body().getData().getCurrentUser();
        final Boolean[] result = new Boolean[1];
        LoginManager.getInstance().login(user, false, new FinishListener<Boolean>() {
            @Override
            public void onFinished(Boolean ok) {
                result[0] = ok;
            }

            @Override
            public void onError(String reason) {
            }
        });
        await(() -> result[0] != null);

        assertTrue(result[0]);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(user.getUid(), LoginManager.getInstance().getUid());
        assertEquals(user.getToken(), LoginManager.getInstance().getToken());
        assertEquals(user.getUid(), PreferenceHelper.getInstance().getLong("CURRENT_LOGIN_USER_UID"));
        // The JPush registration id of this install reaches the backend, which pushes to it.
        String registration = JPushInterface.getRegistrationID(CCApplication.getInstance());
        await(() -> registration.equals(server.store().users.get(user.getUid()).pushToken));
        // The friend-links worker answers for the signed-in user.
        final GetAddFriendsLinksResponse[] links = new GetAddFriendsLinksResponse[1];
        FriendLinksManager.getInstance().getFriendLinks(new FetchListener<GetAddFriendsLinksResponse>() {
            @Override
            public void onFetched(GetAddFriendsLinksResponse data) {
                links[0] = data;
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> links[0] != null);

        PreferenceHelper.getInstance().putString("JPUSH_TOKEN", "reg-1");
        LoginManager.getInstance().logout();
        await(() -> loggedOut);

        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertEquals(0L, LoginManager.getInstance().getUid());
        assertEquals("", LoginManager.getInstance().getToken());
        assertEquals(0L, PreferenceHelper.getInstance().getLong("CURRENT_LOGIN_USER_UID"));
        assertNull(PreferenceHelper.getInstance().getString("JPUSH_TOKEN"));
        // A text sent once the IM is logged out reports its failure.
        final String[] failure = new String[1];
        IMManager.getInstance().sendPrivateMessage("peer", "hi", "{}", new FinishListener.LoggingFinishListener<OldConversationMessage>() {
            @Override
            public void onError(String msg) {
                failure[0] = msg;
            }
        });
        assertEquals("Not login", failure[0]);
    }
}
