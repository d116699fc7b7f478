package com.evveren.android.mvp.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evveren.android.StandIns;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Store;

/** Job 31, incoming side: the peer's voice call is pushed (type 103), the answer screen opens, and answering joins the call's room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void answeringAnIncomingCallJoinsTheCaller() throws Exception {
        ChatFixtures chat = ChatFixtures.withConversation("+8613800000313", "+8613800000314", "Noa");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Robolectric.buildActivity(Activity.class).setup();

        SendVideoChatNotificationRequest start = new SendVideoChatNotificationRequest();
        start.setToken(chat.peer.token);
        start.setTargetUid(chat.me.getUid());
        String roomId = ApiClient2.getApiService().startVoiceCall(start).execute().body().getData().getChannelName();
        Store.Room room = chat.server.store().rooms.get(roomId);
        assertEquals(chat.me.getUid(), room.to);

        // The caller waits in the room the backend opened.
        int[] joined = new int[1];
        RtcEngine caller = RtcEngine.create(RuntimeEnvironment.getApplication(), "caller", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined[0] = uid;
            }
        });
        caller.joinChannel(room.mediaKey, roomId, "", (int) chat.peer.id);

        Intent[] opened = new Intent[1];
        TestBackend.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(VoiceAnswerActivity.class.getName()));
        VoiceAnswerActivity answer = Robolectric.buildActivity(VoiceAnswerActivity.class, opened[0]).setup().get();
        TestBackend.settle();
        TestBackend.tap(answer.findViewById(2131296947));

        TestBackend.await(() -> joined[0] != 0);
        assertEquals(chat.me.getUid(), joined[0]);
    }
}
