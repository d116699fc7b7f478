package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.discover.listener.UnbanConfirmCallback;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Job 12: a temporarily banned user sees the ban view and the pay-to-unban panel with the unban
 * product on the home page; the unban confirm is refused with too few gems, then pays the fee
 * (50 gems) and lifts the ban.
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
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.await(() -> VideoMatchTest.shown(page, R.id.ban_view) && VideoMatchTest.shown(page, R.id.btn_unlock));
        assertEquals("1 unban", ((TextView) page.getView().findViewById(R.id.tv_des)).getText().toString());
        DiscoverPages.snapshot(page.getView(), "video-banned");

        // The unban confirm (shown after the unban product is bought; its callback is what its button calls).
        UnbanConfirmCallback confirm = new UnbanConfirmCallback(page.presenter);
        confirm.onConfirm2();
        TestBackend.settle();
        assertEquals(30, user.money);
        assertEquals(2, user.banned);

        user.money = 100;
        confirm.onConfirm2();
        TestBackend.await(() -> user.banned == 0 && !VideoMatchTest.shown(page, R.id.ban_view));
        assertEquals(50, user.money);
    }
}
