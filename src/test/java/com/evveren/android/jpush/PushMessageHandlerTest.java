package com.evveren.android.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.videoanswer.VideoAnswerActivity;
import com.evveren.android.mvp.welcome.WelcomeActivity;
import com.evveren.android.util.BackendApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/**
 * A JPush custom message reaches PushMessageHandler through the app's receiver and is routed
 * by its type: 10 is a video call, 103 a voice call; typeless messages in the foreground show nothing.
 * The sign-in hands the JPush registration id to the backend, whose pushes then reach this device; a chat
 * notification tapped opens the launcher, which routes by the push.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    private final List<String> calls = new ArrayList<>();
    private final PushMessageHandler.CallListener listener = new PushMessageHandler.CallListener() {
        @Override
        public boolean onVoiceCall(long uid, String key, String name, String path) {
            calls.add("voice " + uid + " " + key + " " + name + " " + path);
            return true;
        }

        @Override
        public boolean onVideoCall(long uid, String key, String name, String path) {
            calls.add("video " + uid + " " + key + " " + name + " " + path);
            return true;
        }
    };

    private ActivityController<Activity> foreground;

    @Before
    public void setUp() {
        // A started activity puts the app in the foreground, where calls go to the listeners.
        foreground = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(CCApplication.getInstance().isInForeground());
        PushMessageHandler.addCallListener(listener);
    }

    @After
    public void tearDown() {
        PushMessageHandler.removeCallListener(listener);
    }

    private void receive(String extra) {
        CustomMessage message = new CustomMessage();
        message.extra = extra;
        new PushMessageReceiver().onMessage(CCApplication.getInstance(), message);
    }

    private static String call(String type) {
        return "{\"type\":\"" + type + "\",\"data\":\"{\\\"room_id\\\":\\\"room1\\\",\\\"media_key\\\":\\\"key1\\\","
                + "\\\"accept_path\\\":\\\"/accept\\\",\\\"user\\\":{\\\"uid\\\":42}}\"}";
    }

    @Test
    public void backendPushesReachTheSignedInDevice() throws Exception {
        PushMessageHandler.removeCallListener(listener);
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000501", "+8613800000502", "Ava");
        Application app = RuntimeEnvironment.getApplication();
        Store.User me = fixtures.server.store().users.get(fixtures.me.getUid());
        TestBackend.await(() -> JPushInterface.getRegistrationID(app).equals(me.pushToken));

        // The app is open on its home screen when the peer calls: the call shows there, and
        // accepting it opens the answer screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(fixtures.peer.token);
        call.setTargetUid(fixtures.me.getUid());
        BackendApiClient.getApiService().startVideoCall(call).execute();
        TextView caller = home.get().findViewById(R.id.receive_name);
        TestBackend.await(() -> caller.isShown() && caller.getText().toString().contains("Ava"));
        TestBackend.tap(home.get().findViewById(R.id.accept_btn));
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(VideoAnswerActivity.class.getName()));
        // The answer screen joins the call's room with its key and accepts it at the call's path.
        Store.Room room = fixtures.server.store().rooms.values().iterator().next();
        assertEquals(room.mediaKey, started[0].getStringExtra("channel_key"));
        assertEquals(room.roomId, started[0].getStringExtra("channel_name"));
        assertEquals("Conversation/VideoChat/accept", started[0].getStringExtra("ACCEPT_PATH"));

        // With the Chats screen opened over the home screen, which goes to the back as on a phone,
        // the next call opens the answer screen itself.
        TestBackend.tap(home.get().findViewById(R.id.chat_view));
        Intent chats = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chats.getComponent().getClassName());
        home.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, chats).setup();
        TestBackend.settle();
        String second = BackendApiClient.getApiService().startVideoCall(call).execute().body().getData().getChannelName();
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(VideoAnswerActivity.class.getName()));
        assertEquals(second, started[0].getStringExtra("channel_name"));

        // With the app in the background, the peer's chat message shows as a notification.
        chat.pause().stop();
        foreground.pause().stop();
        SendConversationMessageRequest message = new SendConversationMessageRequest();
        message.setToken(fixtures.peer.token);
        for (Store.Conversation c : fixtures.server.store().conversations.values()) {
            if (c.has(me.id) && c.has(fixtures.peer.id)) {
                message.setConvId(c.convId);
            }
        }
        message.setMessagae("See you at eight");
        BackendApiClient.getApiService().sendConversationMessage(message).execute();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.await(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ava", shadowOf(shown).getContentTitle().toString());
        assertEquals("See you at eight", shadowOf(shown).getContentText().toString());

        // Tapped, it opens the launcher, which reads the sender from the push and opens the Chats tab.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals(fixtures.peer.id, welcome.parseIntentExtras().getLong("uid"));
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals("GO_TO_CHAT", started[0].getStringExtra("TARGET"));
        // Closing the home screen drops its call listener, which outlives a test in this process.
        chat.destroy();
        home.destroy();
    }

    @Test
    public void videoCallPushGoesToOnVideoCall() {
        receive(call("10"));
        assertEquals("[video 42 key1 room1 /accept]", calls.toString());
    }

    @Test
    public void voiceCallPushGoesToOnVoiceCall() {
        receive(call("103"));
        assertEquals("[voice 42 key1 room1 /accept]", calls.toString());
    }

    @Test
    public void messagesWithoutCallTypeReachNoCallListener() {
        receive("{\"title\":\"t\",\"body\":\"b\"}");
        receive(call("1"));
        receive("not json");
        assertTrue(calls.isEmpty());
    }
}
