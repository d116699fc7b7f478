package com.evveren.android.mvp.videoanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import com.evveren.android.R;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.ApiClient2;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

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
 * Job 30 (incoming): with the home page open, the backend pushes the peer's video call (JPush type
 * 10); the home page shows who is calling, its accept opens the answer screen; answering joins her in
 * the room, her video shows, and hanging up ends the call at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoAnswerActivityTest {

    @Test
    public void pushedCallConnectsAndHangingUpEndsIt() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000303", "+8613800000304", "Mia");
        // The app knows its conversations, as after the chats list has loaded.
        fixtures.conversation();
        Application app = RuntimeEnvironment.getApplication();
        fixtures.server.store().users.get(fixtures.me.getUid()).pushToken = "reg-303";
        Handler main = new Handler(Looper.getMainLooper());
        fixtures.server.setPushSink((registrationId, extra) -> main.post(() -> {
            CustomMessage message = new CustomMessage();
            message.extra = extra;
            JPushInterface.deliverCustomMessage(app, message);
        }));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(fixtures.peer.token);
        call.setTargetUid(fixtures.me.getUid());
        String roomId = ApiClient2.getApiService().startVideoCall(call).execute().body().getData().getChannelName();
        Store.Room room = fixtures.server.store().rooms.get(roomId);
        // The caller waits in the room the backend opened.
        int[] joined = new int[1];
        RtcEngine caller = RtcEngine.create(app, "caller", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined[0] = uid;
            }
        });
        caller.enableVideo();
        caller.joinChannel(room.mediaKey, roomId, "", (int) fixtures.peer.id);

        // The home page shows who is calling and its accept opens the answer screen (or, while no
        // page takes calls yet, the push opens the answer screen at once).
        Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            View accept = acceptFrom(home.get().getWindow().getDecorView(), "Mia");
            if (accept != null) {
                CallScreens.png(home.get().getWindow().getDecorView(), "video-call-incoming");
                CallScreens.tap(accept);
            }
            started[0] = shadowOf(app).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(VideoAnswerActivity.class.getName());
        });
        ActivityController<VideoAnswerActivity> screen = Robolectric.buildActivity(VideoAnswerActivity.class, started[0]).setup();
        VideoAnswerActivity answer = screen.get();
        TextView des = answer.findViewById(R.id.video_answer_des);
        TestBackend.await(() -> des.getText().toString().contains("Mia"));
        assertEquals(fixtures.peer.id, ((com.evveren.android.data.CombinedConversationWrapper)
                started[0].getParcelableExtra("data")).getRelationUser().getUid());

        CallScreens.tap(answer.findViewById(R.id.video_answer_accept));
        ViewGroup remote = answer.findViewById(R.id.video_answer_full);
        TestBackend.await(() -> joined[0] != 0 && remote.getChildCount() > 0 && remote.isShown());
        assertEquals(fixtures.me.getUid(), joined[0]);
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer-call");
        CallScreens.tap(answer.findViewById(R.id.iv_discover_match_exit));
        TestBackend.await(() -> room.state.equals("ended"));
        assertTrue(room.connected);
        caller.leaveChannel();
        // Closing the screen drops its call listeners, which outlive a test in this process.
        screen.pause().stop().destroy();
        assertFalse(home.get().isFinishing());
    }

    /** The shown incoming-call banner's accept button, where the banner names the caller. */
    private static View acceptFrom(View v, String caller) {
        if (v.getId() == R.id.accept_btn && v.isShown()
                && ((TextView) ((View) v.getParent()).findViewById(R.id.receive_name)).getText().toString().contains(caller)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = acceptFrom(((ViewGroup) v).getChildAt(i), caller);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
