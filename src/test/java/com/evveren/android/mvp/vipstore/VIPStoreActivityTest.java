package com.evveren.android.mvp.vipstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.prime.PrimeHelper;
import com.evveren.android.store.WXPurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The VIP store lists the backend's plans; a plan bought with WeChat Pay makes nobody VIP
 * while its order is unpaid, and makes the user VIP once it is paid; the VIP then claims the daily
 * package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VIPStoreActivityTest {

    @Test
    public void aPlanMakesTheUserVipOnlyOnceItsOrderIsPaid() throws Exception {
        BackendServer server = TestBackend.start();
        FakeWeChat.install();
        OldUser user = TestBackend.signIn("13900000035");
        Store.User backendUser = server.store().users.get(user.getUid());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPStoreActivity.class).putExtra("SOURCE_TYPE", "me");
        VIPStoreActivity activity = Robolectric.buildActivity(VIPStoreActivity.class, intent).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_multi_products);
        TestBackend.await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2
                && plans.findViewHolderForAdapterPosition(1) != null);
        assertEquals("7 days VIP", text(plans, 0, R.id.iv_popular_tip));
        assertEquals("18.0", text(plans, 0, R.id.tv_price));
        assertEquals("30 days VIP", text(plans, 1, R.id.iv_popular_tip));
        assertEquals("48.0", text(plans, 1, R.id.tv_price));
        ScreenPng.write(activity.getWindow().getDecorView(), "vip-store");

        // The month plan, bought but never paid: nobody becomes VIP.
        TestBackend.tap(plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_item_view));
        Store.Order unpaid = buy(server, activity);
        assertEquals("vip_month", unpaid.productId);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.settle();
        assertFalse(backendUser.isVip);
        assertFalse(PrimeHelper.getInstance().isPrime());

        // Bought again and paid: the backend credits the VIP days and the store reads back VIP.
        Store.Order paid = buy(server, activity);
        BackendServer.markOrderPaid(paid.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.await(() -> PrimeHelper.getInstance().isPrime());
        assertTrue(backendUser.isVip);
        assertFalse(unpaid.credited);
        TestBackend.await(() -> activity.findViewById(R.id.reclaim_wrapper).getVisibility() == View.VISIBLE);
        assertEquals("Claim 20 gems", ((TextView) activity.findViewById(R.id.reclaim_text)).getText().toString());
        ScreenPng.write(activity.getWindow().getDecorView(), "vip-store-vip");

        // The VIP's daily claim: the backend adds its matches once, and the button is spent.
        int matchTimes = backendUser.matchTimes;
        TestBackend.tap(activity.findViewById(R.id.reclaim_text));
        TestBackend.await(() -> !activity.findViewById(R.id.reclaim_text).isEnabled());
        assertEquals(matchTimes + 10, backendUser.matchTimes);

        // The first claim asks, in words, to remind the user every day; Continue turns the reminder on at the backend.
        TestBackend.await(() -> reminder(activity) != null && reminder(activity).getView() != null);
        View question = reminder(activity).getView();
        assertEquals("Claimed for today. Continue to get a reminder to claim every day.",
                ((TextView) question.findViewById(R.id.textview_common_confirm_dialog_description)).getText().toString());
        ScreenPng.write(question.getRootView(), "vip-store-reminder");
        TestBackend.tap(question.findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> backendUser.primeRemind && reminder(activity) == null);
    }

    private static VipConfirmDialog reminder(VIPStoreActivity activity) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VipConfirmDialog) {
                return (VipConfirmDialog) fragment;
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the subscribe button and waits for the order to reach the app. */
    private static Store.Order buy(BackendServer server, VIPStoreActivity activity) throws Exception {
        int orders = server.store().orders.size();
        TestBackend.tap(activity.findViewById(R.id.get_vip_confirm));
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
