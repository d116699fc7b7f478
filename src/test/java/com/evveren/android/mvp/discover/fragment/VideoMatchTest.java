package com.evveren.android.mvp.discover.fragment;

import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Job 8: on the home screen's video page the start tap queues the user for a random video match;
 * when another user queues, the match arrives over the IM and the match card shows that user.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void startTapQueuesAndShowsTheMatchedUser() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = TestBackend.signIn("+8613800000801");
        TestBackend.imOnline(me);
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> server.store().videoQueue.contains(me.getUid()));

        DiscoverPages.queueElsewhere("+8613800000804", "Mia");
        // The match card is inflated when the match arrives.
        TestBackend.await(() -> {
            TextView nameAge = page.getView().findViewById(R.id.name_age);
            return nameAge != null && nameAge.isShown() && nameAge.getText().toString().startsWith("Mia,");
        });
    }
}
