package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.LimitTimeProductInfo;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.limittimestore.LimitTimeProductManager;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.JsonUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/** A running limited-time offer counts down on the video page, also after the page pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LimitTimeOfferTest {

    @Test
    public void theOfferCountsDownOnThePageAfterItResumes() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000493", "Ben", "M");
        TestBackend.signIn("+8613800000493");
        DiscoverMainFragmentHolla page = DiscoverPages.open();
        // A ten-minute offer arrives and its countdown starts, as on a match stage change.
        LimitTimeProductManager manager = LimitTimeProductManager.getInstance();
        manager.initialize(JsonUtil.fromJson("{\"product_id\":\"gems_300\",\"dollar_price\":30.0,\"discount\":\"50%\","
                + "\"countdown\":600,\"extra_gemcount\":150,\"original_gemcount\":300}", LimitTimeProductInfo.class));
        manager.triggerShow(page.getActivity().getSupportFragmentManager());
        DiscoverPages.home.pause().resume();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("09:55", ((TextView) page.getView().findViewById(R.id.limit_time_count)).getText().toString());
    }
}
