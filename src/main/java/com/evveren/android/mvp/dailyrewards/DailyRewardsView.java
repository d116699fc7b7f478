/*
 * Presenter-to-screen callbacks: the fetched task list, and each claim's reward type and count.
 */
package com.evveren.android.mvp.dailyrewards;

import com.evveren.android.data.DailyTask;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

public interface DailyRewardsView extends BaseView<DailyRewardsPresenter> {

    void showDailyTasks(List<DailyTask> tasks);

    void showReward(String type, int count);
}
