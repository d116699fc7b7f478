package com.evveren.android.mvp.voicecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.MatchPlusRequest;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.sendGift.SendGiftDialog;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.widget.xtablayout.XTabLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;

/**
 * Outgoing: with the home page open, the voice button of the chat row first asks her for
 * voice calls; she accepts on her device, the app hears of it over the IM, and the button then calls her; she
 * answers (accept message over the IM, then her RTC engine joins the room), the call connects, Chat
 * opens the text input, whose Send sends her the typed text, and Gift the gift dialog, and hanging up ends it at the backend and leaves no
 * floating window on home, Chats or Me.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceCallActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void chatRowCallConnectsAndHangingUpEndsIt() throws Exception {
        ChatFixtures chat = ChatFixtures.withConversation("+8613800000311", "+8613800000312", "Mia");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // the app takes in IM messages while one of its screens is open
        TestBackend.imOnline(chat.me);
        chat.receive("call me");
        ChatActivity chats = Robolectric.buildActivity(ChatActivity.class).setup().get();
        home.pause().stop();
        TestBackend.tap(((XTabLayout) chats.findViewById(R.id.tab_chat)).getTabAt(1).getView());
        View[] voiceButton = new View[1];
        TestBackend.await(() -> (voiceButton[0] = CallScreens.rowButton(chats, R.id.btn_voice)) != null);
        // No voice calls with her yet: the button asks her first.
        CallScreens.tapRowButton(chats, voiceButton[0]);
        View[] confirm = new View[1];
        TestBackend.await(() -> (confirm[0] = CallScreens.dialogButton(chats.getSupportFragmentManager(), 2131298362)) != null);
        // Its words ask whether to send her a voice call request, which its button does.
        assertTrue(ChatFixtures.shows(confirm[0].getRootView(), app.getString(R.string.chat_request_voice_call_des))
                && "Send request".contentEquals(((TextView) confirm[0]).getText()));
        CallScreens.png(confirm[0].getRootView(), "voice-call-request");
        TestBackend.tap(confirm[0]);
        Store.Conversation conversation = null;
        for (Store.Conversation c : chat.server.store().conversations.values()) {
            conversation = c.has(chat.me.getUid()) && c.has(chat.peer.id) ? c : conversation;
        }
        Store.Conversation asked = conversation;
        TestBackend.await(() -> asked.voicePlusRequests.contains(chat.me.getUid()));
        // Tapped again before she agrees, the button says so in words.
        TestBackend.await(() -> chat.conversation().getConversation().hasRequestVoicePlusRequest());
        CallScreens.tapRowButton(chats, voiceButton[0]);
        View[] words = new View[1];
        TestBackend.await(() -> (words[0] = CallScreens.dialogButton(chats.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_description)) != null);
        assertTrue(words[0].isShown() && ((TextView) words[0]).getText().length() > 0);
        CallScreens.png(words[0].getRootView(), "voice-call-asked");
        TestBackend.tap(CallScreens.dialogButton(chats.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm));
        // She accepts on her device; the app hears of it over the IM, and the button now calls her.
        MatchPlusRequest accept = new MatchPlusRequest();
        accept.setToken(chat.peer.token);
        accept.setConvId(asked.convId);
        BackendApiClient.getApiService().acceptVoicePlus(accept).execute();
        TestBackend.await(() -> chat.conversation().getConversation().getIsVoicePlus());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens
        }
        CallScreens.tapRowButton(chats, voiceButton[0]);

        Intent[] opened = new Intent[1];
        TestBackend.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(VoiceCallActivity.class.getName()));
        ActivityController<VoiceCallActivity> screen = Robolectric.buildActivity(VoiceCallActivity.class, opened[0]).setup();
        VoiceCallActivity call = screen.get();
        TestBackend.await(() -> voiceCall(chat) != null);
        Store.Room room = voiceCall(chat);
        assertEquals(chat.peer.id, room.to);

        // She answers: her app's accept reaches the caller over the IM, and her engine joins the room.
        int[] joined = new int[1];
        RtcEngine peer = RtcEngine.create(app, "peer", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined[0] = uid;
            }
        });
        peer.joinChannel(room.mediaKey, room.roomId, "", (int) chat.peer.id);
        CallScreens.peerMatchMessage(chat.peer.id, chat.me.getImUid(), 1027);
        TestBackend.awaitHeld(() -> joined[0] != 0 && call.findViewById(R.id.ll_voice_tool).isShown());
        assertEquals(chat.me.getUid(), joined[0]);
        assertTrue(call.findViewById(R.id.iv_btn_microphone).isShown());
        CallScreens.png(call.getWindow().getDecorView(), "voice-call");

        // Chat opens the text input: the field asks for the keyboard, and as the host has none, the
        // screen's keyboard watcher reports a phone keyboard's 300dp.
        CallScreens.tap(call.findViewById(R.id.iv_voice_start_chat));
        assertTrue(shadowOf(call.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        CallScreens.keyboard(300);
        TestBackend.await(() -> call.findViewById(R.id.et_chat_message).isShown());
        // The send button reads Send, and a finger on the word sends her the typed text.
        ((TextView) call.findViewById(R.id.et_chat_message)).setText("hello Mia");
        View send = ((ViewGroup) call.findViewById(R.id.btn_chat_message).getParent()).getChildAt(1);
        assertTrue(ChatFixtures.shows(send, app.getString(R.string.chat_send)));
        CallScreens.png(call.getWindow().getDecorView(), "voice-call-chat");
        CallScreens.tap(send);
        TestBackend.await(() -> ChatFixtures.stored("hello Mia"));
        CallScreens.keyboard(0);
        // Gift opens the gift dialog.
        CallScreens.tap(call.findViewById(R.id.iv_btn_gift));
        SendGiftDialog[] gifts = new SendGiftDialog[1];
        TestBackend.await(() -> (gifts[0] = (SendGiftDialog) call.getSupportFragmentManager().findFragmentByTag(SendGiftDialog.class.toString())) != null && gifts[0].isVisible());
        CallScreens.png(gifts[0].getDialog().getWindow().getDecorView(), "voice-call-gift");
        gifts[0].getDialog().onBackPressed();

        CallScreens.tap(call.findViewById(R.id.iv_btn_exit));
        TestBackend.await(() -> room.state.equals("ended"));
        assertTrue(room.connected);
        TestBackend.await(call::isFinishing);
        peer.leaveChannel();
        screen.pause().stop().destroy();
        // Called again and answered, the call screen closed mid-call (as Android may close it) leaves her room too.
        CallScreens.tapRowButton(chats, voiceButton[0]);
        TestBackend.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(VoiceCallActivity.class.getName()));
        ActivityController<VoiceCallActivity> screenAgain = Robolectric.buildActivity(VoiceCallActivity.class, opened[0]).setup();
        Store.Room[] again = new Store.Room[1];
        TestBackend.await(() -> {
            for (Store.Room r : chat.server.store().rooms.values()) {
                again[0] = r.kind.equals("voice_call") && r.from == chat.me.getUid() && r != room ? r : again[0];
            }
            return again[0] != null;
        });
        int[] left = new int[1];
        RtcEngine peerAgain = CallScreens.peerEngine("peer-again", joined, left);
        joined[0] = 0;
        peerAgain.joinChannel(again[0].mediaKey, again[0].roomId, "", (int) chat.peer.id);
        CallScreens.peerMatchMessage(chat.peer.id, chat.me.getImUid(), 1027);
        TestBackend.awaitHeld(() -> joined[0] != 0 && screenAgain.get().findViewById(R.id.ll_voice_tool).isShown());
        screenAgain.pause().stop().destroy();
        TestBackend.await(() -> left[0] != 0);
        peerAgain.leaveChannel();
        // Back on Chats, its Back leads home; home, Chats and Me then show no floating window.
        TestBackend.tap(chats.findViewById(R.id.iv_title_back));
        assertTrue(chats.isFinishing());
        CallScreens.noFloatingWindowLeft(home, "voice-call-ended");
        assertFalse(home.get().isFinishing());
    }

    private static Store.Room voiceCall(ChatFixtures chat) {
        for (Store.Room room : chat.server.store().rooms.values()) {
            if (room.kind.equals("voice_call") && room.from == chat.me.getUid()) {
                return room;
            }
        }
        return null;
    }
}
