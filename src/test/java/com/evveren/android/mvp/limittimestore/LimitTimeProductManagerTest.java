package com.evveren.android.mvp.limittimestore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.evveren.android.data.LimitTimeProductInfo;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 36: a limited-time offer pops its dialog once, counts down and is gone when it expires. */
@RunWith(RobolectricTestRunner.class)
public class LimitTimeProductManagerTest {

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
