package com.evveren.android.mvp.sendGift;

import static org.junit.Assert.assertEquals;

import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.StoreTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/** Job 33: send a gift in a conversation. */
@RunWith(RobolectricTestRunner.class)
public class ConversationGiftPresenterTest {

    @Test
    public void aGiftIsPaidFromTheSendersGemsAndShown() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("13900003301", "13900003302", "Mia");
        CombinedConversationWrapper conversation = fixtures.conversation();
        Store.User me = fixtures.server.store().users.get(fixtures.me.getUid());
        final List<AppConfigInformation.Gift> shown = new ArrayList<>();
        GiftPresenter presenter = GiftPresenter.create(new GiftPresenter.View2() {
            @Override
            public void showGiftResult(AppConfigInformation.Gift gift, boolean fromMe) {
                shown.add(gift);
            }

            @Override
            public void showPrompt(StoreTip tip, StoreChannel channel) {
            }
        }, false, "chat");
        presenter.bindConversation(fixtures.me, conversation);
        final AppConfigInformation[] config = new AppConfigInformation[1];
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation value) {
                config[0] = value;
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        TestBackend.await(() -> config[0] != null);
        TestBackend.settle();
        AppConfigInformation.Gift gift = config[0].getGifts().get(0);
        int gemsBefore = me.money;
        int peerScoreBefore = fixtures.peer.score;

        presenter.onGiftSelected(gift);

        TestBackend.await(() -> !shown.isEmpty());
        assertEquals(gemsBefore - gift.getPrice(), me.money);
        assertEquals(peerScoreBefore + gift.getCredit(), fixtures.peer.score);
    }
}
