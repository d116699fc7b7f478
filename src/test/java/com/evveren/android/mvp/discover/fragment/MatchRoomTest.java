package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.dialog.MatchReportDialog;
import com.evveren.android.mvp.discover.dialog.PausePromptDialog;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.quickmessage.QuickMessageEditActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * In the room of a video match, and of the next, Camera swaps the two videos
 * and back, and Filters opens and closes over the room; back from Quick msg's editor the room is
 * as it was; the like reaches the backend, the report button's dialog reports the matched user,
 * the exit prompt's "stop" skips to the next match while in a room (its Exit button) and stops
 * matching while searching (the Stop button); neither the search nor the Start screen keeps the
 * room's controls or chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchRoomTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void likeReportSkipAndStopInTheRoom() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000803", "Ben", "M");
        OldUser me = TestBackend.signIn("+8613800000803");
        TestBackend.imOnline(me);
        long uid = me.getUid();
        DiscoverMainFragmentHolla page = DiscoverPages.open();
        DiscoverPages.Peer leo = DiscoverPages.Peer.queue("+8613800000802", "Leo");
        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        leo.accept();
        VideoMatchTest.awaitRoomWith(page, "Leo");
        cameraSwapsAndBack(page, "video-room-leo");
        // Filters opens the filter list over the room; a tap on his video, outside the list, closes
        // it with the room still up.
        TestBackend.tap(page.getView().findViewById(R.id.stage_six_filters));
        View filters = page.getView().findViewById(R.id.rv_filter_list);
        TestBackend.await(filters::isShown);
        DiscoverPages.snapshot(page.getView(), "video-room-filters");
        TestBackend.tap(page.getView().findViewById(R.id.discover_full_container));
        TestBackend.await(() -> !filters.isShown());
        VideoMatchTest.awaitRoomWith(page, "Leo");
        DiscoverPages.snapshot(page.getView(), "video-room-filters-closed");
        // Quick msg opens its editor, left with the videos swapped; back from it, the room is as it
        // opened: his camera in the small window, no Start screen over the room, and Camera swaps
        // the videos and back again.
        TestBackend.tap(page.getView().findViewById(R.id.btn_custom_switch_video));
        TestBackend.tap(page.getView().findViewById(R.id.quick_msg_btn));
        assertEquals(QuickMessageEditActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        DiscoverPages.home.pause().stop();
        DiscoverPages.home.restart().resume();
        TestBackend.declineSpotlight();
        TestBackend.settle();
        VideoMatchTest.awaitRoomWith(page, "Leo");
        assertFalse(VideoMatchTest.shown(page, R.id.start_match_view));
        ViewGroup mine = page.getView().findViewById(R.id.discover_my_self_container);
        assertTrue(mine.getChildCount() == 1 && mine.getWidth() < page.getView().getWidth() / 2);
        DiscoverPages.snapshot(page.getView(), "video-room-back-from-quick-msg");
        cameraSwapsAndBack(page, "video-room-back-from-quick-msg");
        // Voice and back keeps the room too.
        VideoMatchTest.voiceAndBack(page, "video-room-back-from-voice");
        VideoMatchTest.awaitRoomWith(page, "Leo");

        TestBackend.tap(page.getView().findViewById(R.id.friend_content));
        TestBackend.await(() -> server.store().roomLikes.contains(uid + ":" + leo.user.getUid()));

        leo.send(1, "Hi Ben");
        TestBackend.await(() -> ((RecyclerView) page.getView().findViewById(R.id.chat)).getAdapter().getItemCount() == 1);

        // Exit in the room, then stop, skips this match: he hears the leave and the user queues again.
        assertTrue(VideoMatchTest.shown(page, R.id.iv_match_exit_btn));
        TestBackend.tap(page.getView().findViewById(R.id.iv_match_exit_btn));
        PausePromptDialog prompt = DiscoverPages.await(() -> dialog(page, PausePromptDialog.class));
        DiscoverPages.snapshot(prompt.getView(), "video-exit-prompt");
        TestBackend.tap(prompt.getView().findViewById(2131297787));
        TestBackend.await(() -> leo.has(9) && server.store().videoQueue.contains(uid));
        assertFalse(roomShown(page));

        // The next match is reported from the room's report button, which skips it too.
        DiscoverPages.Peer zoe = DiscoverPages.Peer.queue("+8613800000805", "Zoe");
        zoe.accept();
        VideoMatchTest.awaitRoomWith(page, "Zoe");
        cameraSwapsAndBack(page, "video-room-zoe");
        TestBackend.tap(page.getView().findViewById(R.id.report_btn));
        MatchReportDialog report = DiscoverPages.await(() -> dialog(page, MatchReportDialog.class));
        DiscoverPages.snapshot(report.getView(), "video-report");
        LinearLayout reasons = report.getView().findViewById(R.id.report_item_wrapper);
        TestBackend.tap(reasons.getChildAt(0));
        TestBackend.await(() -> record(server, "match_report", uid) != null && zoe.has(9));
        assertEquals("[" + zoe.user.getUid() + "]", record(server, "match_report", uid).body.get("target_uids").getAsString());
        TestBackend.await(() -> dialog(page, MatchReportDialog.class) == null);

        // Stop while searching, after Voice and back, takes the user out of the queue, and no new request follows.
        TestBackend.await(() -> server.store().videoQueue.contains(uid) && VideoMatchTest.shown(page, R.id.iv_match_exit));
        VideoMatchTest.voiceAndBack(page, "video-searching-back-to-stop");
        TestBackend.await(() -> server.store().videoQueue.contains(uid) && VideoMatchTest.shown(page, R.id.iv_match_exit));
        TestBackend.tap(page.getView().findViewById(R.id.iv_match_exit));
        prompt = DiscoverPages.await(() -> dialog(page, PausePromptDialog.class));
        TestBackend.tap(prompt.getView().findViewById(2131297787));
        TestBackend.await(() -> !server.store().videoQueue.contains(uid));
        TestBackend.settle();
        assertFalse(server.store().videoQueue.contains(uid));
        assertFalse(roomShown(page));
        VideoMatchTest.assertStartScreen(page);
        DiscoverPages.snapshot(page.getView(), "video-stopped");

        // A private call of another screen on the same RTC engine: its peer's video and leave no
        // longer reach the match page, which has no match.
        RtcEngine caller = RtcEngine.create(RuntimeEnvironment.getApplication(), "caller", new IRtcEngineEventHandler() {
        });
        caller.enableVideo();
        caller.joinChannel("", "call-4242", "", 4242);
        AgoraEngine.getInstance().joinChannel("", "call-4242");
        TestBackend.settle();
        caller.leaveChannel();
        TestBackend.settle();
        AgoraEngine.getInstance().leaveChannel();
        assertEquals(null, page.presenter.getOldMatch());
    }

    /**
     * Camera puts his own camera full screen and the peer's video into the small window; a second
     * tap puts them back.
     */
    static void cameraSwapsAndBack(DiscoverMainFragmentHolla page, String png) throws Exception {
        ViewGroup mine = page.getView().findViewById(R.id.discover_my_self_container);
        View peer = ((ViewGroup) page.getView().findViewById(R.id.discover_full_container)).getChildAt(0);
        for (int taps = 0; taps < 3; taps++) {
            if (taps > 0) {
                TestBackend.tap(page.getView().findViewById(R.id.btn_custom_switch_video));
            }
            TestBackend.settle();
            boolean swapped = taps == 1;
            assertEquals(swapped, mine.getWidth() == page.getView().getWidth() && peer.getWidth() < mine.getWidth() / 2);
            assertEquals(swapped ? R.id.discover_min_container : R.id.discover_full_container, ((View) peer.getParent()).getId());
            DiscoverPages.snapshot(page.getView(), png + (swapped ? "-camera-swapped" : "-camera"));
        }
    }

    /** Any of the room's controls or its chat is on screen. */
    static boolean roomShown(DiscoverMainFragmentHolla page) {
        for (int id : new int[]{R.id.friend_content, R.id.message_content, R.id.report_btn, R.id.turn_camera_btn, R.id.chat}) {
            if (VideoMatchTest.shown(page, id)) {
                return true;
            }
        }
        return false;
    }

    static <T extends Fragment> T dialog(DiscoverMainFragmentHolla page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    static Store.Record record(BackendServer server, String kind, long uid) {
        for (Store.Record r : server.store().records) {
            if (r.kind.equals(kind) && r.userId == uid) {
                return r;
            }
        }
        return null;
    }
}
