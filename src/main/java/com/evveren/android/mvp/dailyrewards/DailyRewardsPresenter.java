/*
 * Actions the screen forwards to its presenter: confirming or claiming a task and toggling daily
 * reminders.
 */
package com.evveren.android.mvp.dailyrewards;

import com.evveren.android.data.DailyTask;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface DailyRewardsPresenter extends LifecycleDelegate {

    void confirmTask(DailyTask task);

    void claimTask(DailyTask task);

    void setRemindEnabled(boolean enable);
}
