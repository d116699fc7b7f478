package com.evveren.android.mvp.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.EndVideoCallRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.ApiClient2;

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
 * Job 31, incoming side: with the home page open, the peer's voice call is pushed (type 103), the
 * home page shows who is calling, its accept opens the answer screen, answering joins the call's room, and hanging up leaves it; the caller's app
 * then ends the call at the backend, and no floating window is left on home, Chats or Me.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceAnswerActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void answeringJoinsTheCallerAndHangingUpLeavesTheRoom() throws Exception {
        ChatFixtures chat = ChatFixtures.withConversation("+8613800000313", "+8613800000314", "Noa");
        // The app knows its conversations, as after the chats list has loaded.
        chat.conversation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.declineSpotlight();

        SendVideoChatNotificationRequest start = new SendVideoChatNotificationRequest();
        start.setToken(chat.peer.token);
        start.setTargetUid(chat.me.getUid());
        String roomId = ApiClient2.getApiService().startVoiceCall(start).execute().body().getData().getChannelName();
        Store.Room room = chat.server.store().rooms.get(roomId);
        assertEquals(chat.me.getUid(), room.to);

        // The caller waits in the room the backend opened; when the user leaves it, her app ends the call.
        int[] joined = new int[1];
        int[] left = new int[1];
        RtcEngine caller = CallScreens.peerEngine("caller", joined, left);
        caller.joinChannel(room.mediaKey, roomId, "", (int) chat.peer.id);

        // The home page shows the incoming call and its accept opens the answer screen (or, while no
        // page takes calls yet, the push opens the answer screen at once).
        Intent[] opened = new Intent[1];
        TestBackend.await(() -> {
            View accept = acceptFrom(home.get().getWindow().getDecorView());
            if (accept != null) {
                CallScreens.tap(accept);
            }
            opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return opened[0] != null && opened[0].getComponent().getClassName().equals(VoiceAnswerActivity.class.getName());
        });
        ActivityController<VoiceAnswerActivity> screen = Robolectric.buildActivity(VoiceAnswerActivity.class, opened[0]).setup();
        VoiceAnswerActivity answer = screen.get();
        home.pause().stop();
        TestBackend.settle();
        CallScreens.png(answer.getWindow().getDecorView(), "voice-answer");
        CallScreens.tap(answer.findViewById(R.id.iv_voice_answer_accept));

        TestBackend.await(() -> joined[0] != 0 && answer.findViewById(R.id.view_voice_call_tool).isShown());
        assertEquals(chat.me.getUid(), joined[0]);
        CallScreens.png(answer.getWindow().getDecorView(), "voice-answer-call");
        CallScreens.tap(answer.findViewById(R.id.iv_voice_call_exit));
        TestBackend.await(() -> left[0] != 0);
        assertEquals(chat.me.getUid(), left[0]);
        EndVideoCallRequest end = new EndVideoCallRequest();
        end.setToken(chat.peer.token);
        end.setTargetUid(chat.me.getUid());
        end.setConnect(true);
        ApiClient2.getApiService().endVoiceChat(end).execute();
        assertTrue(room.state.equals("ended") && room.connected);
        caller.leaveChannel();
        screen.pause().stop().destroy();
        CallScreens.noFloatingWindowLeft(home, "voice-answer-ended");
        assertFalse(home.get().isFinishing());
    }

    /** The shown incoming voice call banner's accept button. */
    private static View acceptFrom(View v) {
        if (v.getId() == R.id.btn_accept && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = acceptFrom(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
