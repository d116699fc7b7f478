package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;

import com.evveren.android.discover.listener.UnbanConfirmCallback;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 12: confirming the unban on the match page pays the unban fee (50 gems) to the backend. */
@RunWith(RobolectricTestRunner.class)
public class PayToUnbanTest {

    @Test
    public void confirmPaysTheUnbanFee() throws Exception {
        BackendServer server = TestBackend.start();
        long uid = TestBackend.signIn("+8613800000804").getUid();
        int before = server.store().users.get(uid).money;
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        new UnbanConfirmCallback(page.presenter).onConfirm2();

        TestBackend.await(() -> server.store().users.get(uid).money < before);
        assertEquals(before - 50, server.store().users.get(uid).money);
    }
}
