package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.dialog.AppNotificationDialog;
import com.evveren.android.mvp.login.TestBackend;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * Job 8: on the home screen's video page the start tap queues the user for a random video match;
 * when another user queues, the match arrives over the IM: each sees the other's name and uid,
 * both accept and the room opens with the peer's video and name, no longer waiting for her accept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoMatchTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void twoUsersAreMatchedAndMeetInTheRoom() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000801", "Ben", "M");
        OldUser me = TestBackend.signIn("+8613800000801");
        TestBackend.imOnline(me);
        // Two launch notices greet him; he pages to the second and confirms.
        for (String text : new String[]{"Welcome to video match", "Be kind to everyone"}) {
            server.store().launchNotices.add(new JsonParser().parse("{\"text\":\"" + text + "\",\"image\":\"\"}").getAsJsonObject());
        }
        DiscoverMainFragmentHolla page = DiscoverPages.open();
        AppNotificationDialog notice = DiscoverPages.await(() -> MatchRoomTest.dialog(page, AppNotificationDialog.class));
        DiscoverPages.snapshot(notice.getView(), "video-notice");
        TestBackend.tap(notice.getView().findViewById(R.id.next));
        TestBackend.tap(notice.getView().findViewById(R.id.confirm));
        TestBackend.await(() -> MatchRoomTest.dialog(page, AppNotificationDialog.class) == null);
        DiscoverPages.snapshot(page.getView(), "video-home");

        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> server.store().videoQueue.contains(me.getUid()));
        DiscoverPages.snapshot(page.getView(), "video-searching");

        DiscoverPages.Peer mia = DiscoverPages.Peer.queue("+8613800000804", "Mia");
        // The match card is inflated when the match arrives.
        TestBackend.await(() -> {
            TextView nameAge = page.getView().findViewById(R.id.name_age);
            return nameAge != null && nameAge.isShown() && nameAge.getText().toString().startsWith("Mia,");
        });
        TestBackend.await(() -> !mia.matches.isEmpty());
        assertEquals(me.getUid(), mia.matchedUser().get("uid").getAsLong());
        assertEquals("Ben", mia.matchedUser().get("first_name").getAsString());
        assertEquals(mia.user.getUid(), page.presenter.getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
        DiscoverPages.snapshot(page.getView(), "video-card");

        mia.accept();
        awaitRoomWith(page, "Mia");
        // Her video plays: the card no longer waits for her.
        TestBackend.settle();
        assertFalse(shown(page, R.id.pairing_view) || shown(page, R.id.match_connecting_view));
        DiscoverPages.snapshot(page.getView(), "video-room");

        // Texts both ways: the empty one is not sent, the typed one reaches her room.
        TestBackend.tap(page.getView().findViewById(R.id.message_content));
        // The keyboard comes up (the host has none): its height as the page's keyboard watcher reports it.
        page.presenter.updateKeyboardHeight(440);
        TestBackend.settle();
        DiscoverPages.snapshot(page.getView(), "video-room-text-bar");
        EditText input = page.getView().findViewById(R.id.edit_chat_message);
        input.setText("");
        TestBackend.tap(page.getView().findViewById(R.id.btn_chat_message));
        input.setText("Hi Mia");
        TestBackend.tap(page.getView().findViewById(R.id.btn_chat_message));
        TestBackend.await(() -> !mia.texts().isEmpty());
        assertEquals(1, mia.texts().size());
        assertEquals("Hi Mia", mia.texts().get(0).getBody());
        assertEquals(me.getUid(), mia.texts().get(0).getUid());
        mia.send(1, "Hello Ben");
        RecyclerView chat = page.getView().findViewById(R.id.chat);
        TestBackend.await(() -> chat.getAdapter().getItemCount() == 2);
        DiscoverPages.snapshot(page.getView(), "video-room-chat");
    }

    /** Waits until the room is open with the named user: her video plays and her card names her. */
    static void awaitRoomWith(DiscoverMainFragmentHolla page, String name) throws Exception {
        TestBackend.await(() -> {
            TextView peer = page.getView().findViewById(R.id.name_age);
            ViewGroup video = page.getView().findViewById(R.id.discover_full_container);
            return shown(page, R.id.match_process_user_avatar) && peer.isShown() && peer.getText().toString().startsWith(name + ",")
                    && video.getChildCount() > 0;
        });
    }

    static boolean shown(DiscoverMainFragmentHolla page, int id) {
        View v = page.getView().findViewById(id);
        return v != null && v.isShown();
    }
}
