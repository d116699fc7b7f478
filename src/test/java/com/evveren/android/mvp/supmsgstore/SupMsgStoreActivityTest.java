package com.evveren.android.mvp.supmsgstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.chatmessage.ChatMessageActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.editprofile.EditProfileOmegleActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.recent.RecentActivity;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.util.BackendApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * With no super messages, a history card's Super message opens the super message store,
 * which without WeChat says why nothing can be bought; with WeChat, a
 * pack left unpaid credits nothing, a paid one is counted by the app, and Super message then opens
 * a chat with her, whose count reads Super messages 1 and opens the store, where the first Send shows the super message tip, and its OK the no-photo prompt,
 * whose OK opens edit profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupMsgStoreActivityTest {

    @Test
    public void aPaidPackIsCountedAndSuperMessageThenOpensAChat() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser her = TestBackend.elsewhere("13900000320", "Nora");
        OldUser lena = TestBackend.elsewhere("13900000321", "Lena");
        // A user who has spent the free super message that the backend gives each new account.
        server.store().users.get(TestBackend.elsewhere("13900000032", "Ada").getUid()).superMessage = 0;
        OldUser user = TestBackend.signIn("13900000032");
        Store.User backendUser = server.store().users.get(user.getUid());
        // Earlier video calls put her and Lena on the video history.
        for (OldUser called : new OldUser[]{lena, her}) {
            SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
            call.setToken(user.getToken());
            call.setTargetUid(called.getUid());
            BackendApiClient.getApiService().startVideoCall(call).execute();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        TestBackend.declineSpotlight();

        ActivityController<RecentActivity> historyScreen = Robolectric.buildActivity(RecentActivity.class,
                opened(home, home.findViewById(R.id.tvt_match_recent), RecentActivity.class)).setup();
        RecentActivity history = historyScreen.get();
        RecyclerView cards = history.findViewById(R.id.ds_card_list);
        TestBackend.await(() -> cards.getAdapter().getItemCount() == 2 && cards.getChildCount() > 0);
        TextView count = history.findViewById(R.id.tv_left_count);
        assertEquals("0", count.getText().toString());

        // No WeChat on the phone: the store, opened for Lena's card and then for the first one,
        // lists nothing and says why, under a tip on what a super message is for.
        RecyclerView avatars = history.findViewById(R.id.ds_avatar_list);
        for (int card : new int[]{1, 0}) {
            TestBackend.tap(avatars.findViewHolderForAdapterPosition(card).itemView);
            TestBackend.settle();
            Intent toBareStore = opened(history, history.findViewById(R.id.btn_send_super_msg), SupMsgStoreActivity.class);
            SupMsgStoreActivity bare = Robolectric.buildActivity(SupMsgStoreActivity.class, toBareStore).setup().get();
            TextView why = bare.findViewById(R.id.tvGoogleDisable);
            TestBackend.await(() -> why.getVisibility() == View.VISIBLE);
            assertEquals(card == 1 ? "Lena" : "Nora", toBareStore.getStringExtra("FIRST_NAME"));
            assertEquals(bare.getString(R.string.wx_not_supported), why.getText().toString());
            assertEquals(View.GONE, bare.findViewById(R.id.recyclerview_coin_list).getVisibility());
            TextView tip = bare.findViewById(R.id.tv_store_banner_tip);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals(bare.getString(R.string.supmsg_store_tip), tip.getText().toString());
            ScreenPng.write(bare, "super-message-store-without-wechat-" + card);
            TestBackend.tap(bare.findViewById(R.id.image_back));
            assertTrue(bare.isFinishing());
        }
        FakeWeChat.install();

        Intent toStore = opened(history, history.findViewById(R.id.btn_send_super_msg), SupMsgStoreActivity.class);
        historyScreen.pause().stop();
        ActivityController<SupMsgStoreActivity> storeScreen = Robolectric.buildActivity(SupMsgStoreActivity.class, toStore).setup();
        SupMsgStoreActivity store = storeScreen.get();
        RecyclerView list = store.findViewById(R.id.recyclerview_coin_list);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The pack shows the price the product list carries (supmsg_1: 1 super message for 3.0).
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3.0", ((TextView) row.findViewById(R.id.tv_store_price)).getText().toString());
        assertEquals("(3.00 / ea)", ((TextView) row.findViewById(R.id.tv_store_ea_price)).getText().toString());
        ScreenPng.write(store, "super-message-store");

        // WeChat comes back with the first order unpaid: nothing is credited and the store stays.
        Store.Order unpaid = order(server, list);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.settle();
        assertEquals(0, backendUser.superMessage);
        assertFalse(store.isFinishing());

        Store.Order paid = order(server, list);
        BackendServer.markOrderPaid(paid.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.await(store::isFinishing);
        assertEquals(1, backendUser.superMessage);
        assertFalse(unpaid.credited);

        // Back on the history, the app's own count reads 1, and Super message opens the chat.
        storeScreen.pause().stop().destroy();
        historyScreen.restart().resume();
        TestBackend.await(() -> "1".contentEquals(count.getText()));
        Intent toChat = opened(history, history.findViewById(R.id.btn_send_super_msg), ChatMessageActivity.class);

        // Her chat's count reads with its word, and a finger on the word opens the super message store.
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, toChat).setup().get();
        TestBackend.settle();
        TextView chatCount = (TextView) chat.findViewById(R.id.chat_message_product_count_text);
        assertEquals("Super messages 1", chatCount.getText().toString());
        ScreenPng.write(chat, "super-message-chat-count");
        opened(chat, chatCount, SupMsgStoreActivity.class);

        // Her first message: Send shows the super message tip, its words above Cancel and OK.
        ((TextView) chat.findViewById(R.id.et_input_text)).setText("hello Nora");
        TestBackend.tap(chat.findViewById(R.id.ivInputSend));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.textview_common_confirm_dialog_description);
        assertEquals(chat.getString(R.string.chat_sup_msg_send_tip), tip.getText().toString());
        ScreenPng.write(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "super-message-tip");

        // Its OK sends, but Ada has no photo: a prompt says one is needed, and its OK opens edit profile.
        Dialog tipDialog = ShadowDialog.getLatestDialog();
        TestBackend.tap(tipDialog.findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != tipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(R.string.chat_no_photo_tip),
                ((TextView) prompt.findViewById(R.id.textview_common_confirm_dialog_description)).getText().toString());
        ScreenPng.write(prompt.getWindow().getDecorView(), "no-photo-prompt");
        opened(chat, prompt.findViewById(R.id.textview_common_confirm_dialog_confirm), EditProfileOmegleActivity.class);
    }

    /** Once signed in, the super message product cache answers with the backend's packs. */
    @Test
    public void theProductCacheAnswersAfterSignIn() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13900000322");
        TestBackend.settle();
        GetCoinProductsResponse[] got = new GetCoinProductsResponse[1];
        SupMsgProductCache.getInstance().getProducts(new FetchListener.LoggingFetchListener<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse result) {
                got[0] = result;
            }
        });
        TestBackend.await(() -> got[0] != null);
        assertEquals("supmsg_1", got[0].getProducts().get(0).getProductId());
    }

    /** Taps the first pack and waits for its order to reach the app and WeChat. */
    private static Store.Order order(BackendServer server, RecyclerView list) throws Exception {
        int orders = server.store().orders.size();
        TestBackend.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_view));
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        TestBackend.settle();
        Store.Order last = null;
        for (Store.Order o : server.store().orders.values()) {
            last = o;
        }
        assertEquals("supmsg_1", last.productId);
        return last;
    }

    /** Taps the button and answers the screen that the activity then starts. */
    private static Intent opened(Activity from, View button, Class<?> screen) throws Exception {
        TestBackend.tap(button);
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
