package com.evveren.android.mvp.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.EndVideoCallRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.BackendApiClient;

import io.agora.rtc.RtcEngine;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * Incoming side: with the home page open, the peer's voice call is pushed (type 103), the
 * home page shows who is calling (its banner closes after 30 s unanswered, and on Decline), its accept opens the answer screen, answering joins the call's room, and hanging up leaves it; the caller's app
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
        // Her first call rings out: the home page's banner closes after its 30 s. Her second is
        // declined on the banner, which closes; she gives up on each.
        View decor = home.get().getWindow().getDecorView();
        BackendApiClient.getApiService().startVoiceCall(start).execute();
        TestBackend.await(() -> shown(decor, R.id.iv_reject) != null);
        CallScreens.png(decor, "voice-call-banner");
        // A finger on her picture in the banner stays on the banner: the page's gender chip under it opens nothing.
        Dialog latest = ShadowDialog.getLatestDialog();
        CallScreens.tap(((View) shown(decor, R.id.iv_reject).getParent()).findViewById(R.id.circle_avatar));
        assertTrue(shown(decor, R.id.tv_receive_name) != null && ShadowDialog.getLatestDialog() == latest);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(shown(decor, R.id.tv_receive_name));
        BackendApiClient.getApiService().cancelStartVoiceCall(start).execute();
        BackendApiClient.getApiService().startVoiceCall(start).execute();
        TestBackend.await(() -> shown(decor, R.id.iv_reject) != null);
        CallScreens.tap(shown(decor, R.id.iv_reject));
        TestBackend.settle();
        assertNull(shown(decor, R.id.tv_receive_name));
        CallScreens.png(decor, "voice-call-banner-declined");
        BackendApiClient.getApiService().cancelStartVoiceCall(start).execute();

        String roomId = BackendApiClient.getApiService().startVoiceCall(start).execute().body().getData().getChannelName();
        Store.Room room = chat.server.store().rooms.get(roomId);
        assertEquals(chat.me.getUid(), room.to);

        // The caller waits in the room the backend opened; when the user leaves it, her app ends the call.
        int[] joined = new int[1];
        int[] left = new int[1];
        RtcEngine caller = CallScreens.peerEngine("caller", joined, left);
        caller.joinChannel(room.mediaKey, roomId, "", (int) chat.peer.id);

        // The home page shows the incoming call and its accept opens the answer screen (or, while no
        // page takes calls yet, the push opens the answer screen at once).
        ActivityController<VoiceAnswerActivity> screen = Robolectric.buildActivity(VoiceAnswerActivity.class, acceptCall(decor)).setup();
        VoiceAnswerActivity answer = screen.get();
        home.pause().stop();
        TestBackend.settle();
        CallScreens.png(answer.getWindow().getDecorView(), "voice-answer");
        CallScreens.tap(answer.findViewById(R.id.iv_voice_answer_accept));

        TestBackend.await(() -> joined[0] != 0 && answer.findViewById(R.id.view_voice_call_tool).isShown());
        assertEquals(chat.me.getUid(), joined[0]);
        CallScreens.png(answer.getWindow().getDecorView(), "voice-answer-call");
        // Chat opens the text input: its hint reads light on the dark bar, and a finger on the word Send sends her the typed text.
        CallScreens.tap(answer.findViewById(R.id.iv_voice_call_chat));
        CallScreens.keyboard(300);
        TextView edit = answer.findViewById(R.id.edittext_discover_input_message);
        TestBackend.await(edit::isShown);
        assertTrue(Color.luminance(edit.getCurrentHintTextColor()) > 0.5f);
        View send = ((ViewGroup) answer.findViewById(R.id.imagebutton_discover_input_message).getParent()).getChildAt(1);
        assertTrue(ChatFixtures.shows(send, answer.getString(R.string.chat_send)));
        edit.setText("hi Noa");
        CallScreens.png(answer.getWindow().getDecorView(), "voice-answer-chat");
        CallScreens.tap(send);
        TestBackend.await(() -> ChatFixtures.stored("hi Noa"));
        CallScreens.keyboard(0);
        CallScreens.tap(answer.findViewById(R.id.iv_voice_call_exit));
        TestBackend.await(() -> left[0] != 0);
        assertEquals(chat.me.getUid(), left[0]);
        EndVideoCallRequest end = new EndVideoCallRequest();
        end.setToken(chat.peer.token);
        end.setTargetUid(chat.me.getUid());
        end.setConnect(true);
        BackendApiClient.getApiService().endVoiceChat(end).execute();
        assertTrue(room.state.equals("ended") && room.connected);
        caller.leaveChannel();
        screen.pause().stop().destroy();
        // She calls again and he answers; the answer screen closed mid-call (as Android may close it) leaves her room too.
        home.restart().resume();
        Store.Room again = chat.server.store().rooms.get(BackendApiClient.getApiService().startVoiceCall(start).execute().body().getData().getChannelName());
        int[] leftAgain = new int[1];
        RtcEngine callerAgain = CallScreens.peerEngine("caller-again", joined, leftAgain);
        callerAgain.joinChannel(again.mediaKey, again.roomId, "", (int) chat.peer.id);
        ActivityController<VoiceAnswerActivity> screenAgain = Robolectric.buildActivity(VoiceAnswerActivity.class, acceptCall(decor)).setup();
        home.pause().stop();
        joined[0] = 0;
        CallScreens.tap(screenAgain.get().findViewById(R.id.iv_voice_answer_accept));
        TestBackend.await(() -> joined[0] != 0);
        screenAgain.pause().stop().destroy();
        TestBackend.await(() -> leftAgain[0] != 0);
        callerAgain.leaveChannel();
        CallScreens.noFloatingWindowLeft(home, "voice-answer-ended");
        assertFalse(home.get().isFinishing());
    }

    /** The shown view with this id, as the incoming voice call banner's accept or decline. */
    /** Taps the home page's accept (when it shows) until the answer screen is started; returns its intent. */
    private static Intent acceptCall(View decor) throws Exception {
        Intent[] opened = new Intent[1];
        TestBackend.await(() -> {
            View accept = shown(decor, R.id.btn_accept);
            if (accept != null) {
                CallScreens.tap(accept);
            }
            opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return opened[0] != null && opened[0].getComponent().getClassName().equals(VoiceAnswerActivity.class.getName());
        });
        return opened[0];
    }

    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
