package com.evveren.android.mvp.voice.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.mvp.voicecall.VoiceCallActivity;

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
 * A connected voice call, minimised, goes on in the floating window over the home page; a
 * tap on the window brings the same call screen back, and the call's end removes the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceMinManagerTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void minimisedCallShowsOverTheAppAndComesBackOnTap() throws Exception {
        ChatFixtures chat = ChatFixtures.withConversation("+8613800000141", "+8613800000142", "Mia");
        TestBackend.imOnline(chat.me);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent intent = new Intent(app, VoiceCallActivity.class).putExtra("data", chat.conversation());
        ActivityController<VoiceCallActivity> screen = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup();
        VoiceCallActivity call = screen.get();
        Store.Room[] room = new Store.Room[1];
        TestBackend.await(() -> (room[0] = voiceCall(chat)) != null);
        RtcEngine peer = RtcEngine.create(app, "peer", new IRtcEngineEventHandler() {
        });
        peer.joinChannel(room[0].mediaKey, room[0].roomId, "", (int) chat.peer.id);
        CallScreens.peerMatchMessage(chat.peer.id, chat.me.getImUid(), 1027);
        TestBackend.awaitHeld(() -> call.findViewById(R.id.ll_voice_tool).isShown());

        // Minimise, a finger on its word: the home page comes up, the call screen goes behind it, the window shows over home.
        CallScreens.png(call.getWindow().getDecorView(), "voice-call-minimize");
        CallScreens.tap(((ViewGroup) call.findViewById(R.id.ll_voice_right_tool)).getChildAt(0));
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        screen.pause().stop();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        TestBackend.declineSpotlight();
        View window = (View) VoiceMinManager.getInstance().getMinView();
        TestBackend.await(window::isShown);
        assertEquals(VoiceMinManager.MatchMode.FRIEND_CALL, VoiceMinManager.getInstance().getMatchMode());
        CallScreens.png(home.get().getWindow().getDecorView(), "floating-window");

        // A tap brings the running call screen to the front; the call goes on.
        CallScreens.tap(window);
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(VoiceCallActivity.class.getName()));
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        home.pause().stop();
        screen.restart().resume();
        TestBackend.settle();
        assertFalse(window.isShown());
        assertTrue(call.findViewById(R.id.ll_voice_tool).isShown());
        assertFalse(room[0].state.equals("ended"));

        CallScreens.tap(call.findViewById(R.id.iv_btn_exit));
        TestBackend.await(() -> room[0].state.equals("ended"));
        peer.leaveChannel();
        TestBackend.await(() -> !VoiceMinManager.getInstance().isServiceActive());
        // The call's end took the window away: home, back in front, shows none.
        screen.pause().stop().destroy();
        home.restart().resume();
        CallScreens.noFloatingWindow(home.get(), "floating-window-ended");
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
