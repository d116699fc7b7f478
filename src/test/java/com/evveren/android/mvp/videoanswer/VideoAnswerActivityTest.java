package com.evveren.android.mvp.videoanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DensityUtils;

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
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * Incoming: with the home page open, the backend pushes the peer's video call (JPush type
 * 10) to this device's own registration; the home page shows who is calling, its decline closes that
 * banner, as does an IM message of type 66 or 41 from her or 67 from another caller on his; on her
 * next call its accept opens the answer screen, which names her; answering joins her in
 * the room, her video shows, Beauty's filter list opens and a tap on her video closes it, Chat's input
 * comes up with the keyboard and the chat list moves above it, and hanging up ends the call at the backend.
 * On the Voice page her next call opens the answer screen with no "Missed video call" in her chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoAnswerActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void pushedCallConnectsAndHangingUpEndsIt() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000303", "+8613800000304", "Mia");
        Store.User leo = fixtures.addPeer("+8613800000305", "Leo");
        // The app knows its conversations, as after the chats list has loaded.
        fixtures.conversation();
        Application app = RuntimeEnvironment.getApplication();
        // the sign-in hands this device's push registration to the backend, which pushes to it
        Store.User me = fixtures.server.store().users.get(fixtures.me.getUid());
        TestBackend.await(() -> JPushInterface.getRegistrationID(app).equals(me.pushToken));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        TestBackend.imOnline(fixtures.me);
        // her texts: the first may come in the sync on connect, the second comes live, as her notices will
        fixtures.receive("Call you soon");
        fixtures.receive("Ringing now");

        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(fixtures.peer.token);
        call.setTargetUid(fixtures.me.getUid());
        // Her first call is declined on the home page's banner, which closes; she gives up on it.
        BackendApiClient.getApiService().startVideoCall(call).execute();
        TestBackend.await(() -> home.get().findViewById(R.id.reject_btn).isShown());
        CallScreens.tap(home.get().findViewById(R.id.reject_btn));
        TestBackend.settle();
        assertFalse(home.get().findViewById(R.id.receive_name).isShown());
        CallScreens.png(home.get().getWindow().getDecorView(), "video-call-declined");
        BackendApiClient.getApiService().cancelStartVideoCall(call).execute();
        // While a call rings, a 66 from her closes the banner, so does a 67 from another caller on
        // his, and a 41 from her still does: each at once, long before the banner's own 30 s timeout.
        SendVideoChatNotificationRequest leoCall = new SendVideoChatNotificationRequest();
        leoCall.setToken(leo.token);
        leoCall.setTargetUid(fixtures.me.getUid());
        Object[][] rings = {{call, fixtures.peer, 66}, {leoCall, leo, 67}, {call, fixtures.peer, 41}};
        for (Object[] ring : rings) {
            SendVideoChatNotificationRequest request = (SendVideoChatNotificationRequest) ring[0];
            Store.User caller = (Store.User) ring[1];
            BackendApiClient.getApiService().startVideoCall(request).execute();
            TextView name = home.get().findViewById(R.id.receive_name);
            TestBackend.await(() -> name.isShown() && name.getText().toString().contains(caller.firstName));
            long rang = SystemClock.uptimeMillis();
            CallScreens.png(home.get().getWindow().getDecorView(), "video-call-ringing-" + ring[2]);
            fixtures.send(caller, (Integer) ring[2], "Hi", null);
            TestBackend.await(() -> !name.isShown());
            assertTrue("closed only by its timeout", SystemClock.uptimeMillis() - rang < 10000);
            CallScreens.png(home.get().getWindow().getDecorView(), "video-call-closed-by-" + ring[2]);
            BackendApiClient.getApiService().cancelStartVideoCall(request).execute();
        }
        String roomId = BackendApiClient.getApiService().startVideoCall(call).execute().body().getData().getChannelName();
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

        // The home page shows who is calling and its accept opens the answer screen.
        TextView[] banner = new TextView[1];
        TestBackend.await(() -> (banner[0] = home.get().findViewById(R.id.receive_name)) != null
                && banner[0].isShown() && banner[0].getText().toString().contains("Mia"));
        CallScreens.png(home.get().getWindow().getDecorView(), "video-call-incoming");
        assertFalse(CallScreens.overlap(home.get().findViewById(R.id.tab_view), (View) banner[0].getParent()));
        // A finger on her picture in the banner stays on the banner: the page's gender chip under it opens nothing.
        Dialog latest = ShadowDialog.getLatestDialog();
        CallScreens.tap(((View) banner[0].getParent()).findViewById(R.id.circle_avatar));
        assertTrue(banner[0].isShown() && ShadowDialog.getLatestDialog() == latest);
        CallScreens.tap(home.get().findViewById(R.id.accept_btn));
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(VideoAnswerActivity.class.getName()));
        ActivityController<VideoAnswerActivity> screen = Robolectric.buildActivity(VideoAnswerActivity.class, started[0]).setup();
        VideoAnswerActivity answer = screen.get();
        TextView des = answer.findViewById(R.id.video_answer_des);
        TestBackend.await(() -> CallScreens.onScreen(des) && des.getText().toString().contains("Mia"));
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer");
        // The pink ringing bar shows while she rings, and goes with the ringing once the call is on;
        // the call's Hang up, Beauty and Chat show only once it is on.
        View wave = answer.findViewById(R.id.lottie_stage_video_call_wave);
        assertTrue(CallScreens.onScreen(wave));
        View exit = answer.findViewById(R.id.iv_discover_match_exit);
        assertFalse(exit.isShown());

        CallScreens.tap(answer.findViewById(R.id.video_answer_accept));
        ViewGroup remote = answer.findViewById(R.id.video_answer_full);
        TestBackend.await(() -> joined[0] != 0 && remote.getChildCount() > 0 && remote.isShown());
        assertEquals(fixtures.me.getUid(), joined[0]);
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer-call");
        assertFalse(wave.isShown());

        // Beauty swaps the tool row for the filter list; a tap on her video, outside the list,
        // closes it, and Hang up and Chat come back.
        View chatButton = answer.findViewById(R.id.rl_discover_new_match_user_send_msg);
        CallScreens.tap(answer.findViewById(R.id.rl_video_call_filter));
        RecyclerView filters = answer.findViewById(R.id.rv_filter_list);
        TestBackend.await(() -> filters.isShown() && filters.getChildCount() > 0);
        assertFalse(exit.isShown());
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer-beauty");
        CallScreens.tap(remote);
        TestBackend.await(() -> !filters.isShown() && exit.isShown() && chatButton.isShown());
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer-beauty-closed");

        // Chat opens the input and asks for the keyboard; a phone's 300dp keyboard comes up: the input
        // sits on it and the chat list rises above it, where a text sent shows; when the keyboard
        // goes, the list comes down.
        CallScreens.tap(chatButton);
        assertTrue(shadowOf(answer.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        View input = answer.findViewById(R.id.linearlayout_discover_input_message);
        RecyclerView chat = answer.findViewById(R.id.rv_chat_messages);
        CallScreens.keyboard(300);
        TestBackend.await(() -> input.isShown() && CallScreens.above(chat) == DensityUtils.dpToPx(360));
        // Its hint reads light on the dark bar, and Send shows its word, where a finger sends the text.
        TextView edit = answer.findViewById(R.id.edittext_discover_input_message);
        assertTrue(Color.luminance(edit.getCurrentHintTextColor()) > 0.5f);
        ViewGroup send = (ViewGroup) answer.findViewById(R.id.imagebutton_discover_input_message).getParent();
        assertTrue(ChatFixtures.shows(send, answer.getString(R.string.chat_send)));
        edit.setText("Hi Mia");
        CallScreens.tap(send.getChildAt(1));
        TestBackend.await(() -> chat.getChildCount() > 0);
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer-chat");
        CallScreens.keyboard(0);
        TestBackend.await(() -> !input.isShown() && CallScreens.above(chat) == DensityUtils.dpToPx(70));
        CallScreens.png(answer.getWindow().getDecorView(), "video-answer-chat-closed");
        CallScreens.tap(exit);
        TestBackend.await(() -> room.state.equals("ended"));
        assertTrue(room.connected);
        caller.leaveChannel();
        // Closing the screen drops its call listeners, which outlive a test in this process.
        screen.pause().stop().destroy();
        assertFalse(home.get().isFinishing());
        // Closed within a second of the hang-up, the screen has still left the room: one who joins
        // it finds nobody there.
        int[] there = new int[1];
        RtcEngine witness = CallScreens.peerEngine("witness", there, new int[1]);
        witness.joinChannel(room.mediaKey, roomId, "", 0);
        TestBackend.settle();
        witness.leaveChannel();
        assertEquals(0, there[0]);

        // On the Voice page, which takes no video call, her next call rings on the answer screen;
        // no "Missed video call" goes to her chat, and Decline there ends the call.
        home.pause().stop().restart().resume();
        CallScreens.tap(home.get().findViewById(R.id.btn_right));
        TestBackend.settle();
        CallScreens.png(home.get().getWindow().getDecorView(), "video-call-voice-page");
        BackendApiClient.getApiService().startVideoCall(call).execute();
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(VideoAnswerActivity.class.getName()));
        ActivityController<VideoAnswerActivity> again = Robolectric.buildActivity(VideoAnswerActivity.class, started[0]).setup();
        TextView ringing = again.get().findViewById(R.id.video_answer_des);
        TestBackend.await(() -> CallScreens.onScreen(ringing) && ringing.getText().toString().contains("Mia"));
        CallScreens.png(again.get().getWindow().getDecorView(), "video-answer-from-voice-page");
        TestBackend.settle();
        assertFalse(ChatFixtures.stored(app.getString(R.string.discover_missed_video_call)));
        CallScreens.tap(again.get().findViewById(R.id.video_answer_reject));
        TestBackend.await(() -> again.get().isFinishing());
        again.pause().stop().destroy();
    }
}
