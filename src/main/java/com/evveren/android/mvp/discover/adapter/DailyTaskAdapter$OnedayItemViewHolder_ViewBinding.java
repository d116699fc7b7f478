/*
 * Fills the seven view fields of a one-day task row holder from its inflated row, and clears them
 * again on unbind. All lookups happen in the constructor, so a row layout lacking any listed id
 * fails when the binding is built rather than later in bind. taskClaim and grabView are fetched as
 * plain Views, while the others are cast to TextView or ImageView.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evveren.android.R;

public class DailyTaskAdapter$OnedayItemViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.OnedayItemViewHolder target;

  public DailyTaskAdapter$OnedayItemViewHolder_ViewBinding(
      DailyTaskAdapter.OnedayItemViewHolder target, View source) {
    this.target = target;

    target.taskName = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_oneday_name, "field 'taskName'", TextView.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_daily_task_oneday_reward_icon, "field 'taskIcon'", ImageView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_oneday_reward_count, "field 'taskCount'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, R.id.view_item_daily_task_oneday_complete, "field 'taskComplete'", ImageView.class);
    target.taskClaim = Utils.findRequiredView(source, R.id.view_item_daily_task_oneday_claim, "field 'taskClaim'");
    target.grabView = Utils.findRequiredView(source, R.id.view_item_daily_task_oneday_grabView, "field 'grabView'");
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_oneday_title, "field 'taskTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.OnedayItemViewHolder target = this.target;
    // unbind may run only once per binding. The target reference is dropped before the fields are
    // nulled, so a second call finds null and throws instead of clearing a holder it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskName = null;
    target.taskIcon = null;
    target.taskCount = null;
    target.taskComplete = null;
    target.taskClaim = null;
    target.grabView = null;
    target.taskTitle = null;
  }
}
