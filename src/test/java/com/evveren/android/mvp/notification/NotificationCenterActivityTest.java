package com.evveren.android.mvp.notification;

import static org.junit.Assert.assertEquals;
import static com.evveren.android.mvp.chat.ChatFixtures.shows;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;

/**
 * Job 29: a team text and a report reward notice that came in over the IM while the notification
 * center was closed show when it is opened from the home screen, and the reward is credited once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationCenterActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void teamTextAndRewardShowAndTheRewardIsClaimedOnce() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("13900002902", "13900002901", "Mia");
        NewMatchReportRequest report = new NewMatchReportRequest();
        report.setToken(fixtures.me.getToken());
        report.setTargetUid(fixtures.peer.id);
        report.setReason("spam");
        ApiClient2.getApiService().conversationReport(report).execute();
        long rewardId = fixtures.server.store().records.size() - 1;
        Store.User team = fixtures.server.store().team;
        Store.User me = fixtures.server.store().users.get(fixtures.me.getUid());
        int gemsBefore = me.money;

        MainActivity main = ChatFixtures.openMain();
        TestBackend.imOnline(fixtures.me);
        fixtures.send(team, "Welcome to the app");
        fixtures.send(team, 55, "Report reward", "{\"title\":\"Thanks for your report\",\"body\":\"Your report was handled\","
                + "\"count\":10,\"report_reward_id\":" + rewardId + "}");
        TestBackend.await(() -> ChatFixtures.stored("Report reward"));

        NotificationCenterActivity center = ChatFixtures.follow(main, main.findViewById(R.id.notification_view),
                NotificationCenterActivity.class);
        View root = center.getWindow().getDecorView();
        TestBackend.await(() -> shows(root, "Welcome to the app") && shows(root, "Thanks for your report"));
        ScreenPng.write(root, "notification_center");

        View claim = null;
        RecyclerView list = findList(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_btn) != null) {
                claim = list.getChildAt(i).findViewById(R.id.ll_btn);
            }
        }
        TestBackend.tap(claim);
        TestBackend.await(() -> me.money > gemsBefore);
        assertEquals(gemsBefore + 10, me.money);
        // A second tap credits nothing more.
        TestBackend.tap(claim);
        TestBackend.settle();
        assertEquals(gemsBefore + 10, me.money);
        assertTrue(me.reclaimedTasks.contains("report_reward:" + rewardId));

        // Team notices that arrive while the center is open show at once, each drawn from its own
        // parameter: a redirect (65), a thumbnail (66) and an image notice (67).
        fixtures.send(team, 65, "notice", "{\"title\":\"Sale\",\"body\":\"Half price gems today\",\"button_title\":\"Open store\"}");
        fixtures.send(team, 66, "notice", "{\"title\":\"New filters\",\"body\":\"Try them in a match\"}");
        fixtures.send(team, 67, "notice", "{\"title\":\"Weekend event\"}");
        TestBackend.await(() -> shows(root, "Half price gems today") && shows(root, "Open store")
                && shows(root, "New filters") && shows(root, "Weekend event"));
        ScreenPng.write(root, "notification_center_live");
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
