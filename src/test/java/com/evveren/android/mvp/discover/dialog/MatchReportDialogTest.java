package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Reporting the matched user from the match report dialog. */
@RunWith(RobolectricTestRunner.class)
public class MatchReportDialogTest {

    @Test
    public void aChosenReasonIsReportedForTheMatchedUser() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "13900000911", "Ria", "F");
        OldUser me = TestBackend.signIn("13900000911");
        FragmentActivity activity = DiscoverTestSupport.host();
        final Boolean[] result = new Boolean[1];

        MatchReportDialog dialog = new MatchReportDialog();
        dialog.setOrigin(BaseReportDialog.ReportOrigin.match);
        dialog.setReasons(BaseReportDialog.ReportReason.values());
        dialog.setTarget(4242L, "room-4242");
        dialog.setListener(new BaseReportDialog.ReportListener() {
            @Override
            public void onReportOpened() {
            }

            @Override
            public void onReportFinished(BaseReportDialog.ReportReason reason, boolean success) {
                result[0] = success;
            }

            @Override
            public void onReasonChosen(BaseReportDialog.ReportReason reason) {
            }

            @Override
            public void onDismissed() {
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();

        LinearLayout rows = dialog.getView().findViewById(R.id.report_item_wrapper);
        assertEquals(4, rows.getChildCount());
        // The first row is the first reason, wrong gender.
        TestBackend.tap(rows.getChildAt(0));
        TestBackend.await(() -> result[0] != null);

        assertTrue(result[0]);
        Store.Record report = null;
        for (Store.Record r : server.store().records) {
            if (r.kind.equals("match_report") && r.userId == me.getUid()) {
                report = r;
            }
        }
        assertEquals("gender", report.body.get("reason").getAsString());
        assertEquals("room-4242", report.body.get("room_id").getAsString());
        assertEquals("[4242]", report.body.get("target_uids").getAsString());
    }
}
