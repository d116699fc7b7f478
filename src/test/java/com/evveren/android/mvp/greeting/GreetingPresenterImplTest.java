package com.evveren.android.mvp.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.CreateSupMsgConversationRequest;
import com.evveren.android.StandIns;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** A stranger's greeting text, received over the IM, shows in the greetings inbox and can be reported from there. */
@RunWith(RobolectricTestRunner.class)
public class GreetingPresenterImplTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void aGreetingFromAStrangerIsListedAndReported() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = TestBackend.signIn("13900002802");
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-13900002801");
        login.setTokenType("jiguang");
        OldUser stranger = BackendApiClient.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
        CreateSupMsgConversationRequest greet = new CreateSupMsgConversationRequest();
        greet.setToken(stranger.getToken());
        greet.setOtherUserId(me.getUid());
        greet.setIsFree(1);
        BackendApiClient.getApiService().sendSuperMessage("Conversation", greet).execute();

        final CombinedConversationWrapper[] greeting = new CombinedConversationWrapper[1];
        ConversationManager.getInstance().getGreetingConversationList(false, new FetchListener<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> list) {
                for (CombinedConversationWrapper w : list) {
                    if (w.getRelationUser().getUid() == stranger.getUid()) {
                        greeting[0] = w;
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
        TestBackend.await(() -> greeting[0] != null);
        // The greeting's text comes in over the IM while the app is open.
        ChatFixtures.openMain();
        TestBackend.imOnline(me);
        ChatFixtures.send(server, me, server.store().users.get(stranger.getUid()), "Hello there");

        GreetingActivity host = Robolectric.buildActivity(GreetingActivity.class).setup().get();
        TestBackend.await(() -> ChatFixtures.shows(host.getWindow().getDecorView(), "Hello there"));
        final boolean[] reported = new boolean[1];
        GreetingPresenterImpl presenter = new GreetingPresenterImpl(host, new GreetingView() {
            @Override
            public void showConversations(List<CombinedConversationWrapper> list) {
            }

            @Override
            public void dismissLoadingDialog() {
            }

            @Override
            public void showReportResult() {
                reported[0] = true;
            }

            @Override
            public void showReportLoading() {
            }

            @Override
            public boolean isStateSaved() {
                return false;
            }
        });
        presenter.onStart();
        TestBackend.settle();
        int records = server.store().records.size();
        presenter.reportUser(greeting[0], "spam");

        TestBackend.await(() -> reported[0]);
        Store.Record report = null;
        for (Store.Record r : server.store().records.subList(records, server.store().records.size())) {
            if ("conversation_report".equals(r.kind)) {
                report = r;
            }
        }
        assertNotNull(report);
        assertEquals(stranger.getUid(), report.body.get("target_uid").getAsLong());
        assertEquals("spam", report.body.get("reason").getAsString());
    }
}
