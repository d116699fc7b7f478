package com.evveren.android.mvp.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DensityUtils;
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
 * Outgoing: with the home page open, the video button of the chat row first asks the
 * matched user to be friends; she accepts on her device, the app hears of it over the IM, and the
 * button then calls her; she answers (her app's notice over the IM, her RTC engine in the room), her video shows, Beauty's
 * filter list opens and closes, Chat's input comes up with the keyboard and the chat list moves above it, her reply shows in it, and hanging
 * up ends the call at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoCallActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private static Store.Room room(ChatFixtures fixtures) {
        for (Store.Room room : fixtures.server.store().rooms.values()) {
            if (room.from == fixtures.me.getUid() && room.to == fixtures.peer.id) {
                return room;
            }
        }
        return null;
    }

    @Test
    public void chatRowCallShowsThePeerAndHangingUpEndsIt() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000301", "+8613800000302", "Mia");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // the app takes in IM messages while one of its screens is open
        TestBackend.imOnline(fixtures.me);
        fixtures.receive("call me");
        ChatActivity chats = Robolectric.buildActivity(ChatActivity.class).setup().get();
        TestBackend.tap(((XTabLayout) chats.findViewById(R.id.tab_chat)).getTabAt(1).getView());
        View[] videoButton = new View[1];
        TestBackend.await(() -> (videoButton[0] = CallScreens.rowButton(chats, R.id.btn_video)) != null);
        // Not friends yet: the button asks her to be friends instead of calling.
        CallScreens.tapRowButton(chats, videoButton[0]);
        View[] confirm = new View[1];
        TestBackend.await(() -> (confirm[0] = CallScreens.dialogButton(chats.getSupportFragmentManager(), 2131298362)) != null);
        TestBackend.tap(confirm[0]);
        Store.Conversation conversation = conversation(fixtures);
        TestBackend.await(() -> conversation.matchPlusRequests.contains(fixtures.me.getUid()));
        // She accepts on her device; the app hears of it over the IM, and the button now calls her.
        MatchPlusRequest accept = new MatchPlusRequest();
        accept.setToken(fixtures.peer.token);
        accept.setConvId(conversation.convId);
        BackendApiClient.getApiService().acceptMatchPlus(accept).execute();
        TestBackend.await(() -> fixtures.conversation().getConversation().isMatchPlus());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens
        }
        CallScreens.tapRowButton(chats, videoButton[0]);

        Intent[] opened = new Intent[1];
        TestBackend.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(VideoCallActivity.class.getName()));
        ActivityController<VideoCallActivity> screen = Robolectric.buildActivity(VideoCallActivity.class, opened[0]).setup();
        VideoCallActivity activity = screen.get();
        TestBackend.await(() -> room(fixtures) != null);
        Store.Room room = room(fixtures);
        assertEquals("video_call", room.kind);
        // The ringing screen names her; the call's Hang up shows only once the call is on.
        TextView des = activity.findViewById(R.id.des_text);
        TestBackend.await(() -> CallScreens.onScreen(des) && des.getText().toString().contains("Mia"));
        assertFalse(activity.findViewById(R.id.exit).isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "video-call-ringing");

        RtcEngine peer = RtcEngine.create(app, "peer", new IRtcEngineEventHandler() {
        });
        peer.enableVideo();
        peer.joinChannel(room.mediaKey, room.roomId, "", (int) fixtures.peer.id);
        CallScreens.peerMatchMessage(fixtures.peer.id, fixtures.me.getImUid(), 30);
        ViewGroup remote = activity.findViewById(R.id.full_layout);
        TestBackend.awaitHeld(() -> remote.getChildCount() > 0 && remote.isShown());
        assertTrue(activity.findViewById(R.id.exit).isShown());
        // The ringing screen's "... is listening" goes with the call's start.
        assertFalse(des.isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "video-call");

        // Beauty swaps the tool row for the filter list; a tap on her video, outside the list,
        // closes it, and Hang up and Chat come back.
        CallScreens.tap(activity.findViewById(R.id.face_beauty));
        RecyclerView filters = activity.findViewById(R.id.rv_filter_list);
        TestBackend.await(() -> filters.isShown() && filters.getChildCount() > 0);
        assertFalse(activity.findViewById(R.id.exit).isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "video-call-beauty");
        CallScreens.tap(remote);
        TestBackend.await(() -> !filters.isShown() && activity.findViewById(R.id.exit).isShown());
        assertTrue(activity.findViewById(R.id.start_chat).isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "video-call-beauty-closed");

        // Chat opens the input and asks for the keyboard; a phone's 300dp keyboard comes up: the input
        // sits on it and the chat list rises above it, where a text sent shows; when the keyboard
        // goes, the list comes down.
        CallScreens.tap(activity.findViewById(R.id.start_chat));
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        View input = activity.findViewById(R.id.input_layout);
        RecyclerView chat = activity.findViewById(R.id.chat_messages);
        CallScreens.keyboard(300);
        TestBackend.await(() -> input.isShown() && CallScreens.above(chat) == DensityUtils.dpToPx(360));
        // The input's hint reads light on the bar's dark mask; the send button shows its word, and a finger on the word sends.
        TextView message = activity.findViewById(R.id.chat_message);
        assertTrue(Color.luminance(message.getCurrentHintTextColor()) > 0.4f);
        View send = ((ViewGroup) activity.findViewById(R.id.btn_chat_message).getParent()).getChildAt(1);
        assertTrue(ChatFixtures.shows(send, "Send"));
        message.setText("Hi Mia");
        CallScreens.tap(send);
        TestBackend.await(() -> chat.getChildCount() > 0);
        CallScreens.png(activity.getWindow().getDecorView(), "video-call-chat");
        // Mia's reply, a text over the IM, shows in the list too.
        fixtures.receive("Hi, I see you");
        TestBackend.await(() -> ChatFixtures.shows(chat, "Hi, I see you"));
        CallScreens.png(activity.getWindow().getDecorView(), "video-call-chat-reply");
        CallScreens.keyboard(0);
        TestBackend.await(() -> !input.isShown() && CallScreens.above(chat) == DensityUtils.dpToPx(70));
        CallScreens.png(activity.getWindow().getDecorView(), "video-call-chat-closed");

        CallScreens.tap(activity.findViewById(R.id.exit));
        TestBackend.await(() -> room.state.equals("ended"));
        assertTrue(room.connected);
        peer.leaveChannel();
        screen.pause().stop().destroy();
        assertFalse(home.get().isFinishing());
        // Closed within a second of the hang-up, the screen has still left the room: one who joins
        // it finds nobody there.
        int[] there = new int[1];
        RtcEngine witness = CallScreens.peerEngine("witness", there, new int[1]);
        witness.joinChannel(room.mediaKey, room.roomId, "", 0);
        TestBackend.settle();
        witness.leaveChannel();
        assertEquals(0, there[0]);
    }

    private static Store.Conversation conversation(ChatFixtures fixtures) {
        for (Store.Conversation c : fixtures.server.store().conversations.values()) {
            if (c.has(fixtures.me.getUid()) && c.has(fixtures.peer.id)) {
                return c;
            }
        }
        return null;
    }
}
