package com.evveren.android.mvp.spotlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * Job 22: the voice page asks the user to test spotlight and the confirm reaches the backend; the
 * discover spotlight strip lists the featured users, without the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpotlightPresenterTest {

    @Test
    public void theVoicePageAsksTheUserToTestSpotlightAndTheConfirmReachesTheBackend() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = TestBackend.signIn("+8613900002204");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();

        // The voice page asks the user to test spotlight; the user confirms at the backend.
        ShadowChoreographer.setPaused(true);
        TestBackend.tap(home.findViewById(R.id.btn_right));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ScreenPng.write(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "spotlight-tester");
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> server.store().records.stream().anyMatch(r -> r.kind.equals("spotlight_test") && r.userId == me.getUid()));
    }

    @Test
    public void theStripListsOtherUsersButNotTheViewer() throws Exception {
        BackendServer server = TestBackend.start();
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-13900002201");
        login.setTokenType("jiguang");
        OldUser star = ApiClient2.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
        server.store().users.get(star.getUid()).complete = true;
        server.store().users.get(star.getUid()).firstName = "Ava";
        OldUser me = TestBackend.signIn("13900002202");
        server.store().users.get(me.getUid()).complete = true;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final int[] loaded = new int[1];
        SpotlightPresenter strip = SpotlightPresenter.create(() -> loaded[0]++);
        strip.attach(container);

        TestBackend.await(() -> loaded[0] > 0);
        RecyclerView list = container.findViewById(R.id.rl_spot_light_list);
        DiscoverSpotLightAdapter adapter = (DiscoverSpotLightAdapter) list.getAdapter();
        boolean starShown = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            long uid = adapter.getItem(i).getUid();
            starShown |= uid == star.getUid();
            assertEquals(false, uid == me.getUid());
        }
        assertEquals(true, starShown);
    }
}
