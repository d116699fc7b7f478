package com.evveren.android.mvp.videocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.evveren.android.R;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Store;

/** Job 30 (outgoing): calling a matched user opens a video call room to them; hanging up ends it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    private static Store.Room room(ChatFixtures fixtures) {
        for (Store.Room room : fixtures.server.store().rooms.values()) {
            if (room.from == fixtures.me.getUid() && room.to == fixtures.peer.id) {
                return room;
            }
        }
        return null;
    }

    @Test
    public void callStartsARoomAndHangingUpEndsIt() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000301", "+8613800000302", "Mia");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, VideoCallActivity.class).putExtra("data", fixtures.conversation());

        ActivityController<VideoCallActivity> screen = Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
        VideoCallActivity activity = screen.get();
        TestBackend.await(() -> room(fixtures) != null);
        assertEquals("video_call", room(fixtures).kind);

        TestBackend.tap(activity.findViewById(R.id.btn_call_close));
        TestBackend.await(() -> room(fixtures).state.equals("ended"));
        // Closing the screen drops its call listeners, which outlive a test in this process.
        screen.pause().stop().destroy();
    }
}
