package com.evveren.android.mvp.sendGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.DialogStoreActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.voiceanswer.VoiceAnswerActivity;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.BackendApiClient;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;

/**
 * In a voice call with a conversation's peer, the gift button opens the gift dialog with
 * the reactions and the gifts the backend serves; a tapped gift is paid from the sender's gems,
 * and one dearer than the gems left is refused and sends the user to the store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConversationGiftPresenterTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void aTappedGiftIsPaidAndOneBeyondTheGemsLeftIsRefused() throws Exception {
        ChatFixtures chat = ChatFixtures.withConversation("+8613800003301", "+8613800003302", "Mia");
        Store.User me = chat.server.store().users.get(chat.me.getUid());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Robolectric.buildActivity(Activity.class).setup();

        // The peer calls; the call screen opens from the push and is answered.
        SendVideoChatNotificationRequest start = new SendVideoChatNotificationRequest();
        start.setToken(chat.peer.token);
        start.setTargetUid(chat.me.getUid());
        String roomId = BackendApiClient.getApiService().startVoiceCall(start).execute().body().getData().getChannelName();
        int[] joined = new int[1];
        RtcEngine caller = RtcEngine.create(RuntimeEnvironment.getApplication(), "caller", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined[0] = uid;
            }
        });
        caller.joinChannel(chat.server.store().rooms.get(roomId).mediaKey, roomId, "", (int) chat.peer.id);
        Intent[] opened = new Intent[1];
        TestBackend.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(VoiceAnswerActivity.class.getName()));
        VoiceAnswerActivity call = Robolectric.buildActivity(VoiceAnswerActivity.class, opened[0]).setup().get();
        TestBackend.settle();
        // CallScreens.tap: TestBackend.tap(view) moves the clock a minute on, past the screen's
        // 30-second wait for the call to connect.
        CallScreens.tap(call.findViewById(R.id.iv_voice_answer_accept));
        TestBackend.await(() -> joined[0] != 0 && call.findViewById(R.id.iv_voice_call_gift).isShown());
        int gemsBefore = me.money;
        int peerScoreBefore = chat.peer.score;

        // The dialog lists the four reactions, then the backend's gifts (ids 3, 4, 5 priced 10, 50, 100).
        RecyclerView gifts = openGifts(call);
        for (int i = 0; i < 7; i++) {
            assertNotNull(((ImageView) gifts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_gift_icon)).getDrawable());
        }
        assertEquals("10", price(gifts, 4));
        assertEquals("50", price(gifts, 5));
        assertEquals("100", price(gifts, 6));
        ScreenPng.write(dialog(call).getDialog().getWindow().getDecorView(), "gift-dialog");

        TestBackend.tap(gifts.findViewHolderForAdapterPosition(5).itemView);
        TestBackend.await(() -> me.money == gemsBefore - 50);
        assertEquals(peerScoreBefore + 50, chat.peer.score);

        // 100 gems is more than the 50 left: nothing is paid, the store opens instead.
        gifts = openGifts(call);
        TestBackend.tap(gifts.findViewHolderForAdapterPosition(6).itemView);
        Intent store = shadowOf(call).getNextStartedActivity();
        assertEquals(DialogStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(StoreTip.gift_male, store.getSerializableExtra("STORE_TIP"));
        TestBackend.settle();
        assertEquals(gemsBefore - 50, me.money);
        assertEquals(peerScoreBefore + 50, chat.peer.score);
    }

    /** Taps the call screen's gift button and waits for the dialog to list the gifts. */
    private static RecyclerView openGifts(VoiceAnswerActivity call) throws Exception {
        TestBackend.tap(call.findViewById(R.id.iv_voice_call_gift));
        TestBackend.await(() -> dialog(call) != null && dialog(call).isVisible());
        RecyclerView gifts = dialog(call).getView().findViewById(R.id.rl_gift_list);
        TestBackend.await(() -> gifts.getAdapter().getItemCount() == 7 && gifts.findViewHolderForAdapterPosition(6) != null);
        return gifts;
    }

    private static SendGiftDialog dialog(VoiceAnswerActivity call) {
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendGiftDialog) {
                return (SendGiftDialog) f;
            }
        }
        return null;
    }

    private static String price(RecyclerView gifts, int position) {
        return ((TextView) gifts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_gift_gem_price)).getText().toString();
    }
}
