package com.evveren.android.mvp.voice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.data.request.SendVoiceMatchRequest;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.videoanswer.VideoAnswerActivity;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.mvp.voiceanswer.VoiceAnswerActivity;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.widget.swipecard.swipe.TabView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * On the home screen's voice page the start tap queues the user for a voice match; a
 * woman on her own device asks for one too, each gets the match over the IM, the page shows her,
 * both join the room and talk, the user mutes with Mute; when she leaves, the match ends at the
 * backend; the page queues the user again, they are matched once more, and the user leaves with the
 * room's Leave button; the room's controls go when each match ends, and Minimize takes the next
 * search to the floating window; left for the Video tab, it joins her match, the voice room comes
 * back with Leave and the strip on Voice, Minimize there shows the room in the floating window, whose
 * Add asks her to be friends, and a tap on Video shows the video page. Before all
 * this, the page asks for the refused microphone and, once allowed, shows Start; Exit on the
 * searching page asks: Resume searches on, Stop shows Start, none of the room's controls over it, and no more requests go out. In the
 * second room a friend's voice call shows its banner over the room, and its Decline closes it. In the
 * second room and in the room after Minimize, Video and then Voice show the same room, a tap where
 * Start was asks for no match, and Leave ends the room at the backend; so too after Video, Chats
 * and its Back, then Voice, in both rooms; after the last Leave, Stop shows Start and the user, a
 * man, the Rebuy button with its word, whose tap opens the rebuy dialog, worded above its bars; then Start queues the user
 * again. While he searches, the friend's video call and then his voice call open their answer screens; in a room, his video
 * call's banner (Decline closes it) and, in the next room, his voice call's: Accept opens that call's answer screen for him
 * and closes the banner; Leo joins, the call connects, and its Hang up leaves it. Every tap is a finger's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceMatchTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void twoUsersAreVoiceMatchedTalkAndEitherCanLeave() throws Exception {
        // Leo, a friend with a conversation, calls him during a match.
        ChatFixtures chat = ChatFixtures.withConversation("+8613800000131", "+8613800000134", "Leo");
        chat.conversation();
        BackendServer server = chat.server;
        OldUser me = chat.me;
        // A man: the page offers him the rebuy milestones.
        server.store().users.get(me.getUid()).gender = "M";
        TestBackend.imOnline(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        // The home screen opens on the video page; its Voice tab brings the voice page.
        CallScreens.png(activity.getWindow().getDecorView(), "home-tabs");
        // The page's two permission lines, which the code never fills, lie over none of its top chips.
        for (int id : new int[] {R.id.text_camera, R.id.text_microphone}) {
            assertFalse(activity.findViewById(id).isShown() && CallScreens.overlap(activity.findViewById(id), activity.findViewById(R.id.iv_match_exit_btn)));
        }
        TestBackend.tap(activity.findViewById(R.id.btn_right));
        TestBackend.settle();
        assertFalse(activity.isOnFirstPage());

        // The ringing phone animates without end: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        VoiceFragment voice = VoiceMinManager.getInstance().getVoiceFragment();
        // The microphone refused, the page asks for it; its button asks Android, the user allows, and Start shows.
        View panel = voice.getView().findViewById(R.id.permission_content);
        TestBackend.await(panel::isShown);
        CallScreens.png(activity.getWindow().getDecorView(), "voice-page-no-mic");
        TestBackend.tap(panel.findViewById(R.id.mic_enable));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestBackend.await(() -> !panel.isShown() && voice.getView().findViewById(R.id.middle_toast).isShown());
        TestBackend.settle();
        CallScreens.png(activity.getWindow().getDecorView(), "voice-page");
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
        TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));
        // Exit asks first: Resume keeps searching; Stop shows Start, and no voice request goes out any more.
        View exit = voice.getView().findViewById(R.id.voice_btn_exit);
        TestBackend.tap(exit);
        TestBackend.await(() -> CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_cancel) != null);
        TestBackend.settle();
        CallScreens.png(CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_cancel).getRootView(), "voice-exit-asks");
        TestBackend.tap(CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_cancel));
        TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));
        assertTrue(exit.isShown());
        TestBackend.tap(exit);
        TestBackend.await(() -> CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm) != null);
        TestBackend.settle();
        TestBackend.tap(CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm));
        // Start comes back at once without the room's controls (Leave, Mute, ..., Gift), which only a match shows.
        assertFalse(voice.getView().findViewById(R.id.match_close).isShown());
        TestBackend.await(() -> !server.store().voiceQueue.contains(me.getUid()));
        String token = server.store().users.get(me.getUid()).matchTokens.get("voice");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestBackend.settle();
        assertEquals(token, server.store().users.get(me.getUid()).matchTokens.get("voice"));
        assertFalse(exit.isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "voice-exit-stopped");
        // Back at the ready stage, the page asks the user to test Spotlight again: he declines.
        TestBackend.declineSpotlight();
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
        TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));

        // Mia, on her own device: her match messages reach her, her engine joins the room of her match.
        OldUser mia = TestBackend.elsewhere("+8613800000132", "Mia");
        String miaIm = server.store().users.get(mia.getUid()).imUid;
        List<JsonObject> miaMatches = new CopyOnWriteArrayList<>();
        server.setImSink((uid, content) -> {
            JsonObject command = new JsonParser().parse(content).getAsJsonObject();
            if (uid.equals(miaIm) && "match_msg".equals(command.get("type").getAsString())) {
                miaMatches.add(new JsonParser().parse(command.get("data").getAsString()).getAsJsonObject());
            } else {
                StandIns.im.sendCommand(uid, content);
            }
        });
        SendVoiceMatchRequest ask = new SendVoiceMatchRequest();
        ask.setToken(mia.getToken());
        BackendApiClient.getApiService().sendVoiceMatchRequest(ask).execute();

        TextView name = voice.getView().findViewById(R.id.voice_match_user_name_text);
        TestBackend.await(() -> name.isShown() && name.getText().toString().startsWith("Mia"));
        TestBackend.await(() -> !miaMatches.isEmpty());
        JsonObject match = miaMatches.get(0);
        assertEquals(me.getUid(), match.getAsJsonArray("users").get(0).getAsJsonObject().get("uid").getAsLong());
        int[] joined = new int[1];
        int[] left = new int[1];
        boolean[] muted = new boolean[1];
        RtcEngine engine = CallScreens.peerEngine("mia", joined, left, muted);
        engine.joinChannel(match.get("media_key").getAsString(), match.get("room_id").getAsString(), "", (int) mia.getUid());
        TestBackend.await(() -> joined[0] != 0);
        assertEquals(me.getUid(), joined[0]);
        // Mute: she hears the user's microphone go quiet.
        View mute = voice.getView().findViewById(R.id.match_microphone);
        TestBackend.await(mute::isShown);
        TestBackend.settle();
        CallScreens.png(activity.getWindow().getDecorView(), "voice-match-talking");
        TestBackend.tap(mute);
        TestBackend.await(() -> muted[0]);

        // She leaves the room: the page ends the match at the backend.
        engine.leaveChannel();
        String roomId = match.get("room_id").getAsString();
        TestBackend.await(() -> server.store().rooms.get(roomId).state.equals("ended"));
        TestBackend.await(() -> ended(server, "end_of_match_voice", me.getUid()));

        // The page queues the user again, the old room's controls gone; she asks once more, and this time the user leaves.
        TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));
        View leave = voice.getView().findViewById(R.id.match_close);
        TestBackend.await(() -> !leave.isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "voice-match-ended");
        miaMatches.clear();
        joined[0] = 0;
        SendVoiceMatchRequest again = new SendVoiceMatchRequest();
        again.setToken(mia.getToken());
        BackendApiClient.getApiService().sendVoiceMatchRequest(again).execute();
        TestBackend.await(() -> !miaMatches.isEmpty());
        JsonObject second = miaMatches.get(0);
        engine.joinChannel(second.get("media_key").getAsString(), second.get("room_id").getAsString(), "", (int) mia.getUid());
        TestBackend.await(() -> joined[0] == me.getUid());
        // The Video | Voice row lies over none of the room's top controls and their words (Leave, Mute, Speaker, Report).
        TestBackend.await(() -> leave.isShown() && leave.isClickable());
        TestBackend.settle();
        CallScreens.png(activity.getWindow().getDecorView(), "voice-match-leave");
        assertFalse(CallScreens.overlap(activity.findViewById(R.id.tab_view), (View) leave.getParent().getParent()));
        // Leo calls by voice: the room shows his call's banner, whose Decline closes it; she stays.
        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(chat.peer.token);
        call.setTargetUid(me.getUid());
        BackendApiClient.getApiService().startVoiceCall(call).execute();
        View decline = voice.getView().findViewById(R.id.iv_reject);
        TestBackend.await(decline::isShown);
        CallScreens.png(activity.getWindow().getDecorView(), "voice-match-call-banner");
        assertTrue(CallScreens.seen(decline));
        CallScreens.tap(decline);
        TestBackend.await(() -> !decline.isShown());
        BackendApiClient.getApiService().cancelStartVoiceCall(call).execute();
        // Video, then Voice: the same room; a tap on the page's middle, where the Start square was, asks for no match, she stays.
        String secondRoom = second.get("room_id").getAsString();
        TestBackend.tap(activity.findViewById(R.id.btn_left));
        TestBackend.await(activity::isOnFirstPage);
        TestBackend.settle();
        backOnVoice(activity, voice.getView(), "voice-match-back");
        String inRoom = server.store().users.get(me.getUid()).matchTokens.get("voice");
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
        TestBackend.settle();
        assertEquals(inRoom, server.store().users.get(me.getUid()).matchTokens.get("voice"));
        assertTrue(left[0] == 0 && !server.store().rooms.get(secondRoom).state.equals("ended") && leave.isShown());
        chatsAndBack(home, voice.getView(), server, me.getUid(), "voice-match-chats-back");
        TestBackend.tap(leave);
        TestBackend.await(() -> server.store().rooms.get(secondRoom).state.equals("ended") && left[0] == me.getUid());
        TestBackend.await(() -> !leave.isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "voice-match-left");

        // Searching again, Minimize takes the search to the floating window.
        View minimize = voice.getView().findViewById(R.id.voice_btn_min);
        TestBackend.await(minimize::isShown);
        TestBackend.tap(minimize);
        View window = (View) VoiceMinManager.getInstance().getMinView();
        TestBackend.await(window::isShown);
        assertEquals(VoiceMinManager.MatchMode.RANDOM_CHAT, VoiceMinManager.getInstance().getMatchMode());
        CallScreens.png(activity.getWindow().getDecorView(), "voice-min-search-window");

        // Left for the Video tab, the minimised search joins her match: the voice room comes back with Leave, the strip on Voice.
        TestBackend.tap(activity.findViewById(R.id.btn_left));
        // The search still asks the backend off the page; she asks between two of its requests.
        String asked = server.store().users.get(me.getUid()).matchTokens.get("voice");
        TestBackend.await(() -> activity.isOnFirstPage() && !asked.equals(server.store().users.get(me.getUid()).matchTokens.get("voice")));
        TestBackend.settle();
        miaMatches.clear();
        joined[0] = 0;
        left[0] = 0;
        BackendApiClient.getApiService().sendVoiceMatchRequest(again).execute();
        TestBackend.await(() -> !miaMatches.isEmpty());
        JsonObject third = miaMatches.get(0);
        engine.leaveChannel();
        engine.joinChannel(third.get("media_key").getAsString(), third.get("room_id").getAsString(), "", (int) mia.getUid());
        TestBackend.await(() -> joined[0] == me.getUid());
        TestBackend.await(() -> !activity.isOnFirstPage() && leave.isShown() && leave.isClickable());
        TestBackend.settle();
        // The search's pulsing ring went with the search: none is left around her picture.
        assertFalse(voice.getView().findViewById(R.id.iv_avatar_circle_line).isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "voice-min-match-room");
        assertEquals(activity.findViewById(R.id.btn_right).getX(), ((TabView) activity.findViewById(R.id.tab_view)).indicatorX, 0f);
        // Minimize in the room: the floating window shows the room with its Add, whose tap asks her to be friends (the room's heart).
        TestBackend.tap(minimize);
        View add = ((View) VoiceMinManager.getInstance().getMinView()).findViewById(R.id.fl_add_friend);
        TestBackend.await(() -> ChatFixtures.shows(add, activity.getString(R.string.voice_min_add_friend)));
        // The search's pulsing ring went with the search: none is left around her picture.
        assertFalse(window.findViewById(R.id.v_circle_line_voice).isShown());
        CallScreens.png(activity.getWindow().getDecorView(), "voice-min-match-window");
        TestBackend.tap(add);
        TestBackend.await(() -> voice.getView().findViewById(R.id.lotti_heart).isShown());
        // The switch ends nothing: she is still in the room 20 s on. A tap on Video then shows the video page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, left[0]);
        TestBackend.tap(activity.findViewById(R.id.btn_left));
        TestBackend.await(activity::isOnFirstPage);
        TestBackend.settle();
        CallScreens.png(activity.getWindow().getDecorView(), "voice-min-match-video-tab");
        // Back on Voice: the same room; a tap where Start was asks for nothing, and Leave ends the room at the backend.
        backOnVoice(activity, voice.getView(), "voice-min-match-back");
        String thirdRoom = third.get("room_id").getAsString();
        String stillIn = server.store().users.get(me.getUid()).matchTokens.get("voice");
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
        TestBackend.settle();
        assertEquals(stillIn, server.store().users.get(me.getUid()).matchTokens.get("voice"));
        assertTrue(left[0] == 0 && !server.store().rooms.get(thirdRoom).state.equals("ended"));
        chatsAndBack(home, voice.getView(), server, me.getUid(), "voice-min-match-chats-back");
        TestBackend.tap(leave);
        TestBackend.await(() -> server.store().rooms.get(thirdRoom).state.equals("ended") && left[0] == me.getUid());
        // Searching again after Leave: Exit's Stop shows Start, and Start queues the user again.
        TestBackend.await(() -> exit.isShown() && server.store().voiceQueue.contains(me.getUid()));
        TestBackend.tap(exit);
        TestBackend.await(() -> CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm) != null);
        TestBackend.settle();
        TestBackend.tap(CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> !server.store().voiceQueue.contains(me.getUid()) && voice.getView().findViewById(R.id.middle_toast).isShown() && !exit.isShown());
        TestBackend.declineSpotlight();
        CallScreens.png(activity.getWindow().getDecorView(), "voice-start-after-leave");
        // He is a man with rebuy milestones: the page's Rebuy button reads Rebuy, and a tap opens the rebuy dialog; Close closes it.
        View rebuy = voice.getView().findViewById(R.id.iv_discover_rebuy);
        assertTrue(ChatFixtures.shows(rebuy, activity.getString(R.string.discover_word_rebuy)));
        TestBackend.tap(rebuy);
        DiscoverRebuyDialog dialog = DiscoverPages.await(() -> {
            DiscoverRebuyDialog shown = DiscoverPages.find(activity.getSupportFragmentManager(), DiscoverRebuyDialog.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        TestBackend.settle();
        CallScreens.png(dialog.getView().getRootView(), "voice-rebuy-dialog");
        assertEquals(2, ((ViewGroup) dialog.getView().findViewById(R.id.gems_content_ll)).getChildCount());
        // Between its title and its first bar, words: what the milestones give and where VIP is.
        for (int id : new int[]{R.id.count_text, R.id.vip_group}) {
            TextView words = dialog.getView().findViewById(id);
            assertTrue(words.isShown() && words.getText().length() > 0);
        }
        TestBackend.tap(dialog.getView().findViewById(R.id.enable_use_vip));
        TestBackend.await(() -> !dialog.isAdded() && !voice.getView().findViewById(R.id.iv_rebuy_red_dot).isShown());
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
        TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));

        // Searching, Leo's video call and then his voice call open their answer screens for him; then in a room with her,
        // his video call's banner and, in the next room, his voice call's: Accept opens that call's answer screen and closes the banner.
        for (int i = 0; i < 4; i++) {
            boolean video = i % 2 == 0;
            String kind = (i < 2 ? "search-" : "room-") + (video ? "video" : "voice");
            if (i >= 2) {
                miaMatches.clear();
                BackendApiClient.getApiService().sendVoiceMatchRequest(again).execute();
                TestBackend.await(() -> !miaMatches.isEmpty());
                engine.leaveChannel();
                joined[0] = 0;
                engine.joinChannel(miaMatches.get(0).get("media_key").getAsString(), miaMatches.get(0).get("room_id").getAsString(), "", (int) mia.getUid());
                TestBackend.await(() -> joined[0] == me.getUid() && leave.isShown() && leave.isClickable());
            }
            String callRoom = (video ? BackendApiClient.getApiService().startVideoCall(call) : BackendApiClient.getApiService().startVoiceCall(call)).execute().body().getData().getChannelName();
            View accept = voice.getView().findViewById(video ? R.id.accept_btn : R.id.btn_accept);
            if (i >= 2) {
                TestBackend.await(accept::isShown);
                if (video) {
                    // Decline closes the video call's banner too; he rings again.
                    CallScreens.tap(voice.getView().findViewById(R.id.reject_btn));
                    TestBackend.await(() -> !accept.isShown());
                    BackendApiClient.getApiService().cancelStartVideoCall(call).execute();
                    callRoom = BackendApiClient.getApiService().startVideoCall(call).execute().body().getData().getChannelName();
                    TestBackend.await(accept::isShown);
                }
                CallScreens.png(activity.getWindow().getDecorView(), "voice-" + kind + "-call-banner");
                assertTrue(CallScreens.seen(accept));
                CallScreens.tap(accept);
            }
            answerScreen(home, video ? VideoAnswerActivity.class : VoiceAnswerActivity.class, video ? R.id.video_answer_des : R.id.tv_voice_call_name, "voice-" + kind + "-answer",
                    i >= 2 ? server.store().rooms.get(callRoom) : null);
            assertFalse(accept.isShown());
            (video ? BackendApiClient.getApiService().cancelStartVideoCall(call) : BackendApiClient.getApiService().cancelStartVoiceCall(call)).execute();
            TestBackend.declineSpotlight();
            TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
            TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));
        }
    }

    /** The answer screen that a call opened over home names Leo (its PNG); it closes, and home is back in front. */
    private static void answerScreen(ActivityController<MainActivity> home, Class<? extends Activity> type, int name, String png, Store.Room room) throws Exception {
        // The microphone's request, from the start, comes first: it names no screen.
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && started[0].getComponent() != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, started[0]).setup();
        home.pause().stop();
        TextView caller = screen.get().findViewById(name);
        TestBackend.await(() -> caller.isShown() && caller.getText().toString().contains("Leo"));
        CallScreens.png(screen.get().getWindow().getDecorView(), png);
        if (room != null) {
            // Leo waits in his call's room: the screen joins him (the video screen after its own Accept, as it rings again)
            // and shows Hang up, whose tap leaves the room and closes the screen; a video call then ends at the backend.
            int[] joined = new int[1];
            int[] left = new int[1];
            RtcEngine engine = CallScreens.peerEngine("leo", joined, left);
            boolean video = type == VideoAnswerActivity.class;
            if (video) {
                engine.enableVideo();
                CallScreens.tap(screen.get().findViewById(R.id.video_answer_accept));
            }
            engine.joinChannel(room.mediaKey, room.roomId, "", (int) room.from);
            View hangUp = screen.get().findViewById(video ? R.id.iv_discover_match_exit : R.id.iv_voice_call_exit);
            TestBackend.await(() -> joined[0] == room.to && hangUp.isShown());
            CallScreens.png(screen.get().getWindow().getDecorView(), png + "-call");
            CallScreens.tap(hangUp);
            TestBackend.await(() -> left[0] == room.to && screen.get().isFinishing() && (!video || room.state.equals("ended")));
            engine.leaveChannel();
        }
        screen.pause().stop().destroy();
        home.restart().resume();
        TestBackend.settle();
    }

    /**
     * From a voice room, Video, Chats and its Back, then Voice: the same room, and a tap in the
     * page's middle and one on the phone where Start was ask for no match; her name stays.
     */
    private static void chatsAndBack(ActivityController<MainActivity> home, View page, BackendServer server, long uid, String png) throws Exception {
        MainActivity activity = home.get();
        TestBackend.tap(activity.findViewById(R.id.btn_left));
        TestBackend.await(activity::isOnFirstPage);
        TestBackend.settle();
        ChatActivity chats = ChatFixtures.follow(activity, activity.findViewById(R.id.chat_view), ChatActivity.class);
        home.pause().stop();
        TestBackend.settle();
        TestBackend.tap(chats.findViewById(R.id.iv_title_back));
        home.restart().resume();
        TestBackend.settle();
        backOnVoice(activity, page, png);
        String inRoom = server.store().users.get(uid).matchTokens.get("voice");
        TestBackend.tap(page.findViewById(R.id.full_layout_hit));
        TestBackend.tap(page.findViewById(R.id.iv_phone));
        TestBackend.settle();
        CallScreens.png(activity.getWindow().getDecorView(), png + "-tapped");
        assertEquals(inRoom, server.store().users.get(uid).matchTokens.get("voice"));
        assertTrue(page.findViewById(R.id.voice_match_user_name_text).isShown());
    }

    /** From the video page, Voice: the page shows the same room, her name and Leave, the room's top controls clear of her ring, no Start square and no Spotlight invitation. */
    private static void backOnVoice(MainActivity activity, View page, String png) throws Exception {
        TestBackend.tap(activity.findViewById(R.id.btn_right));
        TestBackend.await(() -> !activity.isOnFirstPage());
        TestBackend.settle();
        CallScreens.png(activity.getWindow().getDecorView(), png);
        // The room's top controls and their words lie clear of her avatar's ring.
        ViewGroup row = page.findViewById(R.id.group_control);
        for (int i = 0; i < row.getChildCount(); i++) {
            assertFalse(CallScreens.overlap(row.getChildAt(i), page.findViewById(R.id.user_avatar_wrapper)));
        }
        TextView name = page.findViewById(R.id.voice_match_user_name_text);
        assertTrue(name.isShown() && name.getText().toString().startsWith("Mia") && page.findViewById(R.id.match_close).isShown());
        assertFalse(page.findViewById(R.id.iv_phone).isShown() || page.findViewById(R.id.middle_toast).isShown());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.findViewById(R.id.textview_common_confirm_dialog_title);
            assertFalse(dialog.isShowing() && title != null && ((TextView) title).getText().toString().equals(dialog.getContext().getString(R.string.shop_spotlight_test)));
        }
    }

    private static boolean ended(BackendServer server, String kind, long uid) {
        for (stubs.backend.Store.Record record : server.store().records) {
            if (record.kind.equals(kind) && record.userId == uid) {
                return true;
            }
        }
        return false;
    }
}
