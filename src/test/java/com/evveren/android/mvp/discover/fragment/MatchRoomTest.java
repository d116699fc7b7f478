package com.evveren.android.mvp.discover.fragment;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.discover.listener.ReportMatchUserAdapter;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Jobs 10 and 11: a user already waits in the video queue; the start tap pairs the two over the IM
 * socket; in the room a like reaches the backend and a report from the report dialog's adapter is
 * recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRoomTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void likeAndReportInTheMatchRoom() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser other = DiscoverPages.queueElsewhere("+8613800000802", "Leo");
        OldUser me = TestBackend.signIn("+8613800000803");
        TestBackend.imOnline(me);
        long uid = me.getUid();
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> page.presenter.getOldMatch() != null);
        page.presenter.acceptMatch(false, page.presenter.getOldMatch());
        page.presenter.likeCurrentMatch(false);
        TestBackend.await(() -> server.store().roomLikes.contains(uid + ":" + other.getUid()));

        new ReportMatchUserAdapter(page.presenter).onPrimaryChoice();
        TestBackend.await(() -> {
            for (Store.Record r : server.store().records) {
                if (r.kind.equals("match_report") && r.userId == uid) {
                    return true;
                }
            }
            return false;
        });
    }
}
