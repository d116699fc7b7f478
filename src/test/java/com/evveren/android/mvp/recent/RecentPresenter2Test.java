package com.evveren.android.mvp.recent;

import static org.junit.Assert.assertEquals;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 21: recent video matches are listed and one of them can be reported. */
@RunWith(RobolectricTestRunner.class)
public class RecentPresenter2Test {

    @Test
    public void aRecentVideoPartnerIsListedAndReported() throws Exception {
        BackendServer server = TestBackend.start();
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-13900002101");
        login.setTokenType("jiguang");
        OldUser partner = ApiClient2.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
        OldUser me = TestBackend.signIn("13900002102");
        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(me.getToken());
        call.setTargetUid(partner.getUid());
        ApiClient2.getApiService().startVideoCall(call).execute();

        RecentActivity host = Robolectric.buildActivity(RecentActivity.class).setup().get();
        final List<List<RecentCardItem>> shown = new ArrayList<>();
        final boolean[] coins = new boolean[1];
        RecentPresenter2 presenter = new RecentPresenter2(host, new RecentView() {
            @Override
            public boolean isStateSaved() {
                return false;
            }

            @Override
            public void showRecentCards(List<RecentCardItem> cards, long selected) {
                shown.add(cards);
            }

            @Override
            public void appendCards(List<RecentCardItem> more) {
            }

            @Override
            public void showCoinCount(int coinCount) {
                coins[0] = true;
            }
        }, "video");
        presenter.init();
        presenter.onStart();
        // The coin count comes from the signed-in user, fetched after the one init asked for.
        TestBackend.await(() -> coins[0] && !shown.isEmpty() && !shown.get(shown.size() - 1).isEmpty());
        RecentCardItem card = shown.get(shown.size() - 1).get(0);
        assertEquals(partner.getUid(), card.getCardUserId());

        presenter.reportUser(card.getNearbyCardUser(), "rude");

        TestBackend.await(() -> report(server, me) != null);
        assertEquals(partner.getUid(), report(server, me).body.get("other_user_id").getAsLong());
    }

    private static Store.Record report(BackendServer server, OldUser me) {
        for (Store.Record r : new ArrayList<>(server.store().records)) {
            if ("history_video_report".equals(r.kind) && r.userId == me.getUid()) {
                return r;
            }
        }
        return null;
    }
}
