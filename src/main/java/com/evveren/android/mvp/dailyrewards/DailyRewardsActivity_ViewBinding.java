/*
 * Binds the three views of the daily rewards activity: the constructor looks each one up by id in
 * source and assigns it to the activity's field, failing if a view is missing or has the wrong
 * type, and unbind clears those fields again.
 */
package com.evveren.android.mvp.dailyrewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class DailyRewardsActivity_ViewBinding implements Unbinder {
  private DailyRewardsActivity target;

  public DailyRewardsActivity_ViewBinding(DailyRewardsActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mDailyTaskRecycle = Utils.findRequiredViewAsType(source, R.id.daily_task_content, "field 'mDailyTaskRecycle'", RecyclerView.class);
    target.mDailyTaskBar = Utils.findRequiredViewAsType(source, R.id.tv_daily_task_bar, "field 'mDailyTaskBar'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyRewardsActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDailyTaskRecycle = null;
    target.mDailyTaskBar = null;
  }
}
