package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.discover.listener.UnbanConfirmCallback;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.store.WXPurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Job 12: a temporarily banned user sees the ban view and the pay-to-unban panel with the unban
 * product on the home page. Unbanning with too few gems (50 are due) is refused; the unban product
 * bought over WeChat (paid) is then confirmed on the unban confirm view and lifts the ban. While
 * banned his Start does not queue him; once unbanned the ban views are gone and Start queues.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayToUnbanTest {

    @Test
    public void bannedUserSeesTheBanAndPaysToUnban() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000804", "Ben", "M");
        long uid = TestBackend.signIn("+8613800000804").getUid();
        Store.User user = server.store().users.get(uid);
        user.banned = 2;
        user.money = 30;
        FakeWeChat.install();
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.await(() -> VideoMatchTest.shown(page, R.id.ban_view) && VideoMatchTest.shown(page, R.id.btn_unlock));
        assertEquals("1 unban", ((TextView) page.getView().findViewById(R.id.tv_des)).getText().toString());
        DiscoverPages.snapshot(page.getView(), "video-banned");
        // The voice page shows the ban too; its unban button asks to pay gems, which he cancels.
        TestBackend.tap(page.getActivity().findViewById(R.id.btn_right));
        View voice = VoiceMinManager.getInstance().getVoiceFragment().getView();
        TestBackend.await(() -> voice.findViewById(R.id.banned_unlock) != null && voice.findViewById(R.id.banned_unlock).isShown());
        DiscoverPages.snapshot(voice, "voice-banned");
        TestBackend.tap(voice.findViewById(R.id.banned_unlock));
        VoiceUnlockPreferenceDialog unlock = DiscoverPages.await(() -> VoiceMinManager.getInstance().getVoiceFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceUnlockPreferenceDialog && f.getView() != null).map(f -> (VoiceUnlockPreferenceDialog) f).findFirst().orElse(null));
        DiscoverPages.snapshot(unlock.getView(), "voice-unban");
        TestBackend.tap(unlock.getView().findViewById(R.id.dialog_unlock_preference_cancel));
        TestBackend.tap(page.getActivity().findViewById(R.id.btn_left));
        TestBackend.settle();
        // His Start does not queue him: the backend refuses a banned user.
        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.settle();
        assertFalse(server.store().videoQueue.contains(uid));

        // Unbanning for gems (what the unban confirm asks the backend) is refused: 30 of 50.
        new UnbanConfirmCallback(page.presenter).onConfirm2();
        TestBackend.settle();
        assertEquals(30, user.money);
        assertEquals(2, user.banned);

        // The unban product is bought and paid; its confirm lifts the ban without gems.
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
        DiscoverPages.snapshot(page.getView(), "video-unban-confirm");
        TestBackend.tap(page.getView().findViewById(R.id.confirmView));
        TestBackend.await(() -> user.banned == 0 && !VideoMatchTest.shown(page, R.id.ban_view));
        assertEquals(30, user.money);
        assertEquals(0, user.unbanCredits);
        // The ban views are gone and Start queues him.
        TestBackend.settle();
        assertFalse(VideoMatchTest.shown(page, R.id.btn_unlock) || VideoMatchTest.shown(page, R.id.confirmView));
        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> server.store().videoQueue.contains(uid));
    }
}
