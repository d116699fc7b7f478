package com.evveren.android.mvp.vipstore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.prime.PrimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 35: the VIP store's subscribe button; there is no billing that passes, so nobody becomes VIP. */
@RunWith(RobolectricTestRunner.class)
public class VIPStoreActivityTest {

    @Test
    public void subscribingWithoutBillingLeavesTheUserWithoutVip() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000035");
        Store.User backendUser = server.store().users.get(user.getUid());
        VIPStoreActivity activity = Robolectric.buildActivity(VIPStoreActivity.class).setup().get();
        TestBackend.settle();

        TestBackend.tap(activity.findViewById(R.id.get_vip_confirm));
        TestBackend.settle();

        assertFalse(backendUser.isVip);
        for (Store.Order order : server.store().orders.values()) {
            assertTrue(order.userId != user.getUid());
        }
        assertFalse(PrimeHelper.getInstance().isPrime());
        ViewGroup content = activity.findViewById(android.R.id.content);
        String success = activity.getString(R.string.update_as_vip_success);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) {
                assertFalse(success.contentEquals(((TextView) content.getChildAt(i)).getText()));
            }
        }
    }
}
