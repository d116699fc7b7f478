package com.evveren.android.mvp.spotlight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 22: the discover spotlight strip lists the featured users, without the viewer. */
@RunWith(RobolectricTestRunner.class)
public class SpotlightPresenterTest {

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
