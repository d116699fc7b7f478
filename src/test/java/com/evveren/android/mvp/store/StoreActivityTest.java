package com.evveren.android.mvp.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.store.WXPurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 34: buy gems in the store with WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void gemsAreCreditedOnlyOnceTheOrderIsPaid() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000034");
        Store.User backendUser = server.store().users.get(user.getUid());
        FakeWeChat.install();
        Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class).putExtra("STORE_CHANNEL", StoreChannel.me);
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_gem_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        int gemsBefore = backendUser.money;

        // First order: WeChat comes back but the order was never paid, so nothing is credited.
        Store.Order unpaid = order(server, list);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.settle();
        assertEquals(gemsBefore, backendUser.money);

        // Second order: paid, so the product's gems are credited once.
        Store.Order paid = order(server, list);
        BackendServer.markOrderPaid(paid.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.await(() -> backendUser.money != gemsBefore);
        assertEquals(gemsBefore + paid.gems, backendUser.money);
        assertEquals(false, unpaid.credited);
    }

    /** Taps the first product, confirms the pay-way dialog and waits for the order to reach the app. */
    private static Store.Order order(BackendServer server, RecyclerView list) throws Exception {
        int orders = server.store().orders.size();
        TestBackend.tap(list.findViewHolderForAdapterPosition(0).itemView);
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_diamond_exchange));
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        // The app takes the order and sends WeChat the pay request before WeChat can answer.
        TestBackend.settle();
        Store.Order last = null;
        for (Store.Order o : server.store().orders.values()) {
            last = o;
        }
        return last;
    }
}
