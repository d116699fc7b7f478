package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.dialog.AppNotificationDialog;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.spotlight.plan.goddess.GoddessActivity;
import com.evveren.android.mvp.store.DialogStoreActivity;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreActivity;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * On the home screen's video page the start tap queues the user for a random video match;
 * when another user queues, the match arrives over the IM: each sees the other's name and uid,
 * both accept and the room opens with the peer's video and name, no longer waiting for her accept;
 * his like, and hers back, show in the room. Back on the page, its Goddess chip opens the goddess
 * wall.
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
        // The gem chip shows its word; a finger on the word opens the gem store.
        TextView gems = (TextView) ((ViewGroup) page.getView().findViewById(R.id.vg_navigation_option)).getChildAt(2);
        assertEquals("Gems", gems.getText().toString());
        TestBackend.tap(gems);
        assertEquals(DialogStoreActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());

        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> server.store().videoQueue.contains(me.getUid()));
        DiscoverPages.snapshot(page.getView(), "video-searching");
        // Voice and back on the strip: still searching, with the own camera and no Start screen, still queued.
        voiceAndBack(page, "video-searching-back");
        assertTrue(server.store().videoQueue.contains(me.getUid()));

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
        // Her video plays, undimmed: the card no longer waits for her, nor masks her.
        TestBackend.settle();
        assertFalse(shown(page, R.id.pairing_view) || shown(page, R.id.match_connecting_view) || shown(page, R.id.contain_mask));
        DiscoverPages.snapshot(page.getView(), "video-room");
        // The room's row offers no chip a finger does nothing on: Camera and React there have no click.
        assertFalse(shown(page, R.id.turn_camera_btn) || shown(page, R.id.reaction_btn));
        // Her name chip opens her info card: a card at the top left, her name on it; it covers no control (Like among them).
        TestBackend.tap(page.getView().findViewById(R.id.match_process_user_avatar));
        View card = page.getView().findViewById(R.id.mask_bg);
        TestBackend.await(() -> card != null && card.isShown() && ((TextView) card.findViewById(R.id.tv_name)).getText().toString().startsWith("Mia"));
        TestBackend.settle();
        DiscoverPages.snapshot(page.getView(), "video-room-her-card");
        assertTrue(bounds(card).right < page.getView().getWidth() / 2 && bounds(card).bottom < page.getView().getHeight() / 3);
        assertNothingCovered(page.getView());
        // A tap on the card closes it.
        TestBackend.tap(card);
        TestBackend.await(() -> !card.isShown());

        // Texts both ways: the empty one is not sent, the typed one reaches her room.
        TestBackend.tap(page.getView().findViewById(R.id.message_content));
        // The keyboard comes up (the host has none): a phone keyboard's 300dp, as the page's keyboard watcher reports it.
        page.presenter.updateKeyboardHeight((int) (300 * page.getResources().getDisplayMetrics().density));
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
        // His like shows its tip; with the text bar open no control covers another.
        TestBackend.tap(page.getView().findViewById(R.id.friend_content));
        TestBackend.await(() -> shown(page, R.id.friend_tips));
        DiscoverPages.snapshot(page.getView(), "video-room-chat");
        assertNothingCovered(page.getView());
        // She likes him back (1020 over the IM, as her app sends it): the tip says they are friends.
        TextView tips = page.getView().findViewById(R.id.friend_tips);
        assertEquals(page.getString(R.string.discover_friend_tip_you_liked), tips.getText().toString());
        CallScreens.peerMatchMessage(mia.user.getUid(), StandIns.backend.store().users.get(me.getUid()).imUid, 1020);
        TestBackend.await(() -> tips.isShown() && tips.getText().toString().equals(page.getString(R.string.discover_friend_tip_mutual)));
        DiscoverPages.snapshot(page.getView(), "video-room-liked-back");

        // She leaves: the page is back on its Start screen, without her card, a Stop chip or a mask.
        mia.send(9, "");
        mia.leave();
        TestBackend.await(() -> page.presenter.getOldMatch() == null);
        TestBackend.settle();
        DiscoverPages.snapshot(page.getView(), "video-she-left");
        assertStartScreen(page);
        goddessWall(server, page);
    }

    /**
     * The Goddess chip opens the goddess wall with the backend's certified users, each
     * with her name and photo; a tap on one shows her page, and Back returns to the video page.
     * While there is none (a user only in review), the tap opens nothing.
     */
    private static void goddessWall(BackendServer server, DiscoverMainFragmentHolla page) throws Exception {
        goddess(server, "+8613800000812", "Cat").femaleCertify = "in_review";
        View chip = page.getView().findViewById(R.id.tv_vip_girls_entrance);
        TestBackend.tap(chip);
        TestBackend.settle();
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
        DiscoverPages.snapshot(page.getView(), "video-goddess-none");

        String[] names = {"Ava", "Bea"};
        goddess(server, "+8613800000813", names[0]).femaleCertify = "yes";
        goddess(server, "+8613800000814", names[1]).femaleCertify = "yes";
        TestBackend.tap(chip);
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(page.getActivity()).getNextStartedActivity()) != null);
        assertEquals(GoddessActivity.class.getName(), next[0].getComponent().getClassName());
        DiscoverPages.home.pause().stop();
        ActivityController<GoddessActivity> wall = Robolectric.buildActivity(GoddessActivity.class, next[0]).setup();
        RecyclerView grid = wall.get().findViewById(R.id.goddess_grid);
        TestBackend.await(() -> grid.getChildCount() == 2 && photo(grid.getChildAt(0)) && photo(grid.getChildAt(1)));
        TestBackend.settle();
        for (int i = 0; i < names.length; i++) {
            assertTrue(((TextView) grid.getChildAt(i).findViewById(R.id.tv_msg)).getText().toString().startsWith(names[i] + ","));
            // Her photo draws large enough to be seen: each way more than half her column's width.
            View photo = grid.getChildAt(i).findViewById(R.id.iv_photo);
            assertTrue(photo.getWidth() > grid.getWidth() / 4 && photo.getHeight() > grid.getWidth() / 4);
        }
        ScreenPng.write(wall.get(), "goddess-wall");

        TestBackend.tap(grid.getChildAt(1));
        View her = DiscoverPages.await(() -> wall.get().getSupportFragmentManager().findFragmentByTag("ITEM_FRAG_TAG").getView());
        TestBackend.await(() -> her.isShown() && ((TextView) her.findViewById(R.id.tv_title_text)).getText().toString().equals("Bea"));
        TestBackend.settle();
        ScreenPng.write(wall.get(), "goddess-her-page");
        // Her page's count of the user's super messages says what it counts; a finger on that word opens their store.
        ViewGroup counter = (ViewGroup) her.findViewById(R.id.tv_left_count).getParent();
        assertTrue(ChatFixtures.shows(counter, wall.get().getString(R.string.supmsg_store_title)));
        TestBackend.tap(counter.getChildAt(0));
        assertEquals(SupMsgStoreActivity.class.getName(), shadowOf(wall.get()).getNextStartedActivity().getComponent().getClassName());
        TestBackend.tap(her.findViewById(R.id.iv_title_back));
        TestBackend.await(grid::isShown);
        TestBackend.tap(wall.get().findViewById(R.id.iv_title_back));
        assertTrue(wall.get().isFinishing());
        wall.pause().stop().destroy();
        DiscoverPages.home.restart().resume();
        TestBackend.declineSpotlight();
        TestBackend.settle();
        DiscoverPages.snapshot(page.getView(), "video-back-from-goddess-wall");
        assertStartScreen(page);
    }

    /** A named woman elsewhere with her photo uploaded; the caller sets her verification state. */
    private static Store.User goddess(BackendServer server, String phone, String name) throws Exception {
        Store.User her = server.store().users.get(DiscoverTestSupport.signUp(server.store(), phone, name, "female"));
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        BackendApiClient.getApiService().updateUserIcon(MultipartBody.Part.createFormData("file", name + ".png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray())),
                RequestBody.create(MediaType.parse("text/plain"), her.token)).execute();
        return her;
    }

    private static boolean photo(View item) {
        return ((ImageView) item.findViewById(R.id.iv_photo)).getDrawable() instanceof GlideDrawable;
    }

    /** Voice, then Video on the home screen's strip; a PNG of the video page back: no Start screen, the own camera shown. */
    static void voiceAndBack(DiscoverMainFragmentHolla page, String png) throws Exception {
        TestBackend.tap(page.getActivity().findViewById(R.id.btn_right));
        TestBackend.settle();
        TestBackend.tap(page.getActivity().findViewById(R.id.btn_left));
        TestBackend.settle();
        DiscoverPages.snapshot(page.getView(), png);
        assertFalse(shown(page, R.id.start_match_view));
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.discover_my_self_container)).getChildCount());
    }

    /** The Start screen: Start and no match card, Stop chip, mask or room control. */
    static void assertStartScreen(DiscoverMainFragmentHolla page) {
        assertTrue(shown(page, R.id.start_match_view));
        for (int id : new int[]{R.id.name_age, R.id.iv_match_exit, R.id.contain_mask, R.id.iv_stage_bg, R.id.pairing_view, R.id.friend_content}) {
            assertFalse(page.getResources().getResourceEntryName(id), shown(page, id));
        }
    }

    /**
     * No shown control of the page (a clickable view, a text or a chat row) lies over another; a
     * text inside a button's bounds is its word.
     */
    static void assertNothingCovered(View root) {
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View a : controls) {
            for (View b : controls) {
                boolean word = !a.isClickable() && b.isClickable() && bounds(b).contains(bounds(a))
                        || !b.isClickable() && a.isClickable() && bounds(a).contains(bounds(b));
                assertFalse(a + " covers " + b, a != b && !word && Rect.intersects(bounds(a), bounds(b)));
            }
        }
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        if (v.isClickable() || v instanceof TextView && ((TextView) v).length() > 0 || v.getParent() instanceof RecyclerView) {
            out.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Waits until the room is open with the named user: her video plays and her card named her. */
    static void awaitRoomWith(DiscoverMainFragmentHolla page, String name) throws Exception {
        TestBackend.await(() -> {
            TextView peer = page.getView().findViewById(R.id.name_age);
            ViewGroup video = page.getView().findViewById(R.id.discover_full_container);
            return shown(page, R.id.match_process_user_avatar) && peer.getText().toString().startsWith(name + ",")
                    && video.getChildCount() > 0;
        });
    }

    static boolean shown(DiscoverMainFragmentHolla page, int id) {
        View v = page.getView().findViewById(id);
        return v != null && v.isShown();
    }
}
