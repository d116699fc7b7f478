package com.evveren.android.mvp.limittimestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.LimitTimeProductInfo;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A pushed limited-time offer pops its dialog on the home screen's voice page, and buying
 * it goes through WeChat Pay; an offer pops once, counts down and is gone when it expires.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LimitTimeProductManagerTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** The offer lives in a process-wide manager: signing out (as the app does) ends it. */
    @After
    public void signOut() {
        LimitTimeProductManager.getInstance().onLogOut();
    }

    @Test
    public void aPushedOfferOpensOnTheVoicePageAndBuyingItOrdersItsGems() throws Exception {
        BackendServer server = TestBackend.start();
        FakeWeChat.install();
        long uid = TestBackend.signIn("+8613800000361").getUid();
        Store.User me = server.store().users.get(uid);
        // the sign-in hands this device's push registration to the backend, which pushes to it
        TestBackend.await(() -> JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).equals(me.pushToken));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The campaign's push (type 105) arrives; the home screen's voice page, beside the video
        // page, pops the offer over home as it gets ready to match.
        server.pushLimitTimeOffer(uid, 600);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        ShadowChoreographer.setPaused(true);
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestBackend.await(() -> fragments.findFragmentByTag(LimitTimeProductDialog.class.getSimpleName()) != null);
        LimitTimeProductDialog dialog = (LimitTimeProductDialog) fragments.findFragmentByTag(LimitTimeProductDialog.class.getSimpleName());
        TestBackend.await(() -> dialog.getView() != null && dialog.getView().isShown());
        assertEquals("300", text(dialog, R.id.tv_normal_gem_count));
        assertEquals("150", text(dialog, R.id.tv_extra_gem_count));
        assertEquals("30.0", text(dialog, R.id.tv_product_price));
        assertEquals("50% OFF", text(dialog, R.id.tv_product_discount));
        ScreenPng.write(dialog.getDialog().getWindow().getDecorView(), "limited-time-offer");

        int orders = server.store().orders.size();
        int gems = me.money;
        TestBackend.tap(dialog.getView().findViewById(R.id.btn_limit_product_buy_now));
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        Store.Order order = null;
        for (Store.Order o : server.store().orders.values()) {
            order = o;
        }
        assertEquals("offer_450", order.productId);
        assertEquals(uid, order.userId);
        assertEquals(gems, me.money);
        // The app takes the order and sends WeChat the pay request before WeChat can answer.
        TestBackend.settle();
        BackendServer.markOrderPaid(order.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);
        TestBackend.await(() -> me.money == gems + 450);
        TestBackend.await(() -> fragments.findFragmentByTag(LimitTimeProductDialog.class.getSimpleName()) == null);
    }

    private static String text(LimitTimeProductDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theOfferPopsOnceAndEndsWhenItsCountdownRunsOut() throws Exception {
        TestBackend.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        LimitTimeProductManager manager = LimitTimeProductManager.getInstance();
        // As the offer arrives in a push.
        manager.initialize(JsonUtil.fromJson("{\"product_id\":\"gems_300\",\"dollar_price\":30.0,\"discount\":\"50%\","
                + "\"countdown\":60,\"extra_gemcount\":150,\"original_gemcount\":300}", LimitTimeProductInfo.class));

        assertTrue(manager.triggerShow(fragments));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragments.findFragmentByTag(LimitTimeProductDialog.class.getSimpleName()));
        // The running offer is kept so that it survives a restart.
        assertFalse(PreferenceHelper.getInstance().getString("LIMIT_TIME_PRODUCT_INFO").isEmpty());
        // Once started, a later trigger does not pop the dialog again.
        assertFalse(manager.triggerShow(fragments));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(manager.triggerShow(fragments));
        String saved = PreferenceHelper.getInstance().getString("LIMIT_TIME_PRODUCT_INFO");
        assertTrue(saved == null || saved.isEmpty());
    }
}
