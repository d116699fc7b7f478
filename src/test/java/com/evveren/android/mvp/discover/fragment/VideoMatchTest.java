package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertTrue;

import com.evveren.android.R;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 8: on the home screen's video page the start tap queues the user for a random video match. */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchTest {

    @Test
    public void startTapQueuesAVideoMatchRequest() throws Exception {
        BackendServer server = TestBackend.start();
        long uid = TestBackend.signIn("+8613800000801").getUid();
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));

        TestBackend.await(() -> server.store().videoQueue.contains(uid));
        assertTrue(server.store().videoQueue.contains(uid));
    }
}
