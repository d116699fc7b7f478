package com.evveren.android.mvp.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 29: the notification center claims a report reward. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

    @Test
    public void claimingAReportRewardCreditsGemsAndShowsTheNotice() throws Exception {
        BackendServer server = TestBackend.start();
        AccountKitLoginRequest other = new AccountKitLoginRequest();
        other.setAccessToken("jv-13900002901");
        other.setTokenType("jiguang");
        OldUser reported = ApiClient2.getApiService().accountKitLogin(other).execute().body().getData().getCurrentUser();
        OldUser user = TestBackend.signIn("13900002902");
        Store.User backendUser = server.store().users.get(user.getUid());
        NewMatchReportRequest report = new NewMatchReportRequest();
        report.setToken(user.getToken());
        report.setTargetUid(reported.getUid());
        report.setReason("spam");
        ApiClient2.getApiService().conversationReport(report).execute();
        long rewardId = -1;
        for (int i = 0; i < server.store().records.size(); i++) {
            Store.Record r = server.store().records.get(i);
            if (r.userId == user.getUid() && "conversation_report".equals(r.kind)) {
                rewardId = i;
            }
        }
        int gemsBefore = backendUser.money;

        NotificationCenterActivity activity = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        NotificationPresenter presenter = new NotificationPresenter(activity, activity);
        presenter.onStart();
        TestBackend.settle();
        presenter.claimReward(rewardId);

        TestBackend.await(() -> backendUser.money > gemsBefore);
        assertEquals(gemsBefore + 10, backendUser.money);
        // A gem gain is shown as a notice bar over the screen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        TestBackend.await(() -> content.getChildCount() > 1);
        TextView bar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(bar.getText().length() > 0);
    }
}
