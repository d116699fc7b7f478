package com.evveren.android.mvp.videoanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import com.evveren.android.R;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 30 (incoming): the backend pushes the peer's video call (JPush type 10); the app, in the
 * foreground, opens the answer screen, which shows who is calling.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAnswerActivityTest {

    @Test
    public void pushedCallOpensTheAnswerScreen() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000303", "+8613800000304", "Mia");
        Application app = RuntimeEnvironment.getApplication();
        fixtures.server.store().users.get(fixtures.me.getUid()).pushToken = "reg-303";
        Handler main = new Handler(Looper.getMainLooper());
        fixtures.server.setPushSink((registrationId, extra) -> main.post(() -> {
            CustomMessage message = new CustomMessage();
            message.extra = extra;
            JPushInterface.deliverCustomMessage(app, message);
        }));
        Robolectric.buildActivity(Activity.class).setup();

        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(fixtures.peer.token);
        call.setTargetUid(fixtures.me.getUid());
        ApiClient2.getApiService().startVideoCall(call).execute();

        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(VideoAnswerActivity.class.getName()));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<VideoAnswerActivity> screen = Robolectric.buildActivity(VideoAnswerActivity.class, started[0]).setup();
        VideoAnswerActivity answer = screen.get();
        TextView des = answer.findViewById(R.id.video_answer_des);
        TestBackend.await(() -> des.getText().toString().contains("Mia"));
        assertEquals(fixtures.peer.id, ((com.evveren.android.data.CombinedConversationWrapper)
                started[0].getParcelableExtra("data")).getRelationUser().getUid());
        // Closing the screen drops its call listeners, which outlive a test in this process.
        screen.pause().stop().destroy();
    }
}
