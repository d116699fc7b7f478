package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.discover.listener.UnbanConfirmCallback;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.store.WXPurchaseHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A user banned by the backend while the home page is open (it tells his app over the IM)
 * sees the ban view and the pay-to-unban panel with the unban product on the video page, and the
 * ban with its length on the voice page; his Start sends no match request. He pays the gems on the
 * voice page, and the video page's ban views go too. Banned again, unbanning with too few gems (50
 * are due) is refused; the unban product bought over WeChat (paid) is then confirmed on the unban
 * confirm view, which replaces the pay panel, and lifts the ban on both pages; Start queues him.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayToUnbanTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void bannedUserSeesTheBanAndPaysToUnban() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000804", "Ben", "M");
        OldUser me = TestBackend.signIn("+8613800000804");
        TestBackend.imOnline(me);
        long uid = me.getUid();
        Store.User user = server.store().users.get(uid);
        user.money = 60;
        FakeWeChat.install();
        DiscoverMainFragmentHolla page = DiscoverPages.open();
        View voice = VoiceMinManager.getInstance().getVoiceFragment().getView();

        server.ban(uid);
        awaitBan(page);
        DiscoverPages.snapshot(page.getView(), "video-banned");
        // His Start sends the backend no match request.
        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.settle();
        assertFalse(new ArrayList<>(server.store().records).stream().anyMatch(r -> r.kind.equals("video_match_request") && r.userId == uid));
        // The voice page warns of the ban (he acknowledges it) and shows the ban and its length; he
        // pays 50 of his 60 gems there, and the video page's ban views go too.
        TestBackend.tap(page.getActivity().findViewById(R.id.btn_right));
        TestBackend.await(() -> voice.findViewById(R.id.banned_unlock) != null && voice.findViewById(R.id.banned_unlock).isShown());
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textview_common_confirm_dialog_confirm));
        assertEquals("You are banned for 30 minutes", ((TextView) voice.findViewById(R.id.banned_reason)).getText().toString());
        DiscoverPages.snapshot(voice, "voice-banned");
        TestBackend.tap(voice.findViewById(R.id.banned_unlock));
        VoiceUnlockPreferenceDialog unlock = DiscoverPages.await(() -> VoiceMinManager.getInstance().getVoiceFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceUnlockPreferenceDialog && f.getView() != null).map(f -> (VoiceUnlockPreferenceDialog) f).findFirst().orElse(null));
        DiscoverPages.snapshot(unlock.getView(), "voice-unban");
        TestBackend.tap(unlock.getView().findViewById(R.id.dialog_unlock_preference_confirm));
        TestBackend.await(() -> user.banned == 0 && !voice.findViewById(R.id.banned_unlock).isShown());
        assertEquals(10, user.money);
        TestBackend.tap(page.getActivity().findViewById(R.id.btn_left));
        TestBackend.settle();
        assertFalse(VideoMatchTest.shown(page, R.id.ban_view) || VideoMatchTest.shown(page, R.id.btn_unlock) || VideoMatchTest.shown(page, R.id.confirmView));

        // Banned again: unbanning for gems (what the unban confirm asks the backend) is refused, 10 of 50.
        server.ban(uid);
        awaitBan(page);
        new UnbanConfirmCallback(page.presenter).onConfirm();
        TestBackend.settle();
        assertEquals(10, user.money);
        assertEquals(2, user.banned);

        // The unban product is bought and paid; its confirm replaces the pay panel and lifts the ban without gems.
        int orders = server.store().orders.size();
        TestBackend.tap(page.getView().findViewById(R.id.btn_unlock));
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        TestBackend.settle();
        Store.Order order = null;
        for (Store.Order o : server.store().orders.values()) {
            order = o;
        }
        BackendServer.markOrderPaid(order.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.await(() -> user.unbanCredits == 1 && VideoMatchTest.shown(page, R.id.confirmView));
        assertFalse(VideoMatchTest.shown(page, R.id.btn_unlock));
        DiscoverPages.snapshot(page.getView(), "video-unban-confirm");
        TestBackend.tap(page.getView().findViewById(R.id.confirmView));
        TestBackend.await(() -> user.banned == 0 && !VideoMatchTest.shown(page, R.id.ban_view));
        assertEquals(10, user.money);
        assertEquals(0, user.unbanCredits);
        // The ban views are gone from both pages, and Start queues him.
        TestBackend.settle();
        assertFalse(VideoMatchTest.shown(page, R.id.btn_unlock) || VideoMatchTest.shown(page, R.id.confirmView));
        assertFalse(voice.findViewById(R.id.banned_unlock).isShown());
        DiscoverPages.snapshot(page.getView(), "video-unbanned");
        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> server.store().videoQueue.contains(uid));
    }

    /** The video page shows the ban and the pay panel with its unban product. */
    private static void awaitBan(DiscoverMainFragmentHolla page) throws Exception {
        TestBackend.await(() -> VideoMatchTest.shown(page, R.id.ban_view) && VideoMatchTest.shown(page, R.id.btn_unlock));
        assertEquals("1 unban", ((TextView) page.getView().findViewById(R.id.tv_des)).getText().toString());
    }
}
