package com.evveren.android.mvp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.evveren.android.mvp.discover.dialog.PayWayDialog;
import com.evveren.android.mvp.discover.fragment.DiscoverMainFragmentHolla;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.prime.PrimeHelper;
import com.evveren.android.store.WXPurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Buy gems with WeChat Pay in the store that the home screen's gem count opens; an order
 * left unpaid credits nothing, a paid one closes the store and home shows the new gems.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreActivityTest {

    @Test
    public void aPaidGemPackReturnsToAHomeScreenThatShowsTheNewGems() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000034");
        Store.User backendUser = server.store().users.get(user.getUid());
        FakeWeChat.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        int gemsBefore = backendUser.money;
        assertEquals(String.valueOf(gemsBefore), ((TextView) home.findViewById(R.id.tv_gem)).getText().toString());

        TestBackend.tap(home.findViewById(R.id.ll_discover_store));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DialogStoreActivity.class.getName(), opened.getComponent().getClassName());
        homeScreen.pause();
        ActivityController<DialogStoreActivity> storeScreen = Robolectric.buildActivity(DialogStoreActivity.class, opened).setup();
        DialogStoreActivity store = storeScreen.get();
        RecyclerView list = store.findViewById(R.id.recycle_store_product_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        TestBackend.settle();
        ScreenPng.write(store, "gem-store");

        // The second pack, but WeChat comes back with the order unpaid: nothing is credited.
        Store.Order unpaid = order(server, list, true);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.settle();
        assertEquals(gemsBefore, backendUser.money);
        assertFalse(store.isFinishing());

        // The same pack again, paid: the gems are credited once and the store closes.
        Store.Order paid = order(server, list, false);
        BackendServer.markOrderPaid(paid.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.await(store::isFinishing);
        assertEquals(gemsBefore + paid.gems, backendUser.money);
        assertFalse(unpaid.credited);

        // Home comes back with the store's result and keeps running past the store's delayed work.
        storeScreen.pause();
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null);
        homeScreen.resume();
        storeScreen.stop().destroy();
        TestBackend.await(() -> String.valueOf(gemsBefore + paid.gems).equals(((TextView) home.findViewById(R.id.tv_gem)).getText().toString()));
        TestBackend.settle();
        assertTrue(home.findViewById(R.id.tv_gem).isShown());
        ScreenPng.write(home, "home-after-purchase");
    }

    /** The match filter's gem store stays open when the user becomes VIP meanwhile. */
    @Test
    public void becomingVipKeepsTheFilterGemStoreOpen() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "13900000035", "Ben", "M");
        Store.User stored = server.store().users.get(TestBackend.signIn("13900000035").getUid());
        stored.onlineOption.addProperty("gender", "M");
        stored.money = 5;
        DiscoverMainFragmentHolla page = DiscoverPages.open();
        TestBackend.tap(page.getView().findViewById(R.id.btn_match_filter));
        View root = DiscoverPages.await(() -> {
            MatchNewFilterTopDialog filter = DiscoverPages.find(page.getChildFragmentManager(), MatchNewFilterTopDialog.class);
            return filter == null ? null : filter.getView();
        });
        // Too few gems for the girls' filter: its tap opens the gem store in the panel.
        TestBackend.tap(root.findViewById(R.id.content_girl));
        View back = DiscoverPages.await(() -> {
            View v = root.findViewById(R.id.iv_back_left);
            return v != null && v.isShown() ? v : null;
        });

        // A VIP month on the backend; the app's VIP refresh (as after a purchase) hears of it.
        stored.isVip = true;
        stored.vipEndAt = System.currentTimeMillis() / 1000 + 30 * 86400;
        PrimeHelper.getInstance().refresh();
        TestBackend.await(PrimeHelper.getInstance()::isPrime);
        TestBackend.settle();
        assertTrue(back.isShown());
    }

    /** Taps the second pack, unless its pay sheet is still open, and the pay sheet's pay button; waits for the order to reach the app. */
    private static Store.Order order(BackendServer server, RecyclerView list, boolean png) throws Exception {
        int orders = server.store().orders.size();
        Dialog paySheet = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PayWayDialog && d.isShowing()).findFirst().orElse(null);
        if (paySheet == null) {
            TestBackend.tap(list.findViewHolderForAdapterPosition(1).itemView);
            paySheet = ShadowDialog.getLatestDialog();
        }
        TextView pay = paySheet.findViewById(R.id.tv_diamond_exchange);
        assertEquals("Pay CNY30.0", pay.getText().toString());
        if (png) {
            ScreenPng.write(paySheet.getWindow().getDecorView(), "pay-sheet");
        }
        TestBackend.tap(pay);
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        // The app takes the order and sends WeChat the pay request before WeChat can answer.
        TestBackend.settle();
        Store.Order last = null;
        for (Store.Order o : server.store().orders.values()) {
            last = o;
        }
        assertEquals("gems_300", last.productId);
        return last;
    }
}
