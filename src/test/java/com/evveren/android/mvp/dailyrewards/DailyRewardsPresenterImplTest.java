package com.evveren.android.mvp.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 38: daily rewards list the day's tasks and claim a completed one. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardsPresenterImplTest {

    @Test
    public void claimingACompletedTaskCreditsItsReward() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000038");
        Store.User backendUser = server.store().users.get(user.getUid());
        DailyRewardsActivity host = Robolectric.buildActivity(DailyRewardsActivity.class).setup().get();
        final List<List<DailyTask>> lists = new ArrayList<>();
        final List<Integer> rewards = new ArrayList<>();
        DailyRewardsPresenterImpl presenter = new DailyRewardsPresenterImpl(new DailyRewardsView() {
            @Override
            public void showDailyTasks(List<DailyTask> tasks) {
                lists.add(tasks);
            }

            @Override
            public void showReward(String type, int count) {
                rewards.add(count);
            }
        }, host);

        presenter.onStart();
        TestBackend.await(() -> !lists.isEmpty());
        DailyTask completed = null;
        for (DailyTask task : lists.get(0)) {
            if ("completed".equals(task.getTaskStatus())) {
                completed = task;
            }
        }
        assertNotNull(completed);
        int gemsBefore = backendUser.money;

        presenter.claimTask(completed);

        TestBackend.await(() -> !rewards.isEmpty());
        assertEquals(completed.getRewardCount(), (int) rewards.get(0));
        assertEquals(gemsBefore + completed.getRewardCount(), backendUser.money);
    }
}
