/*
 * Binds the seven view fields of a streak-day row holder to the views of its row, and releases
 * them on unbind. Lookups happen once, when the binding is built, so every listed id must exist in
 * the row layout. Only currentRewardContent stays a plain View; the others are cast to ImageView
 * or TextView.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evveren.android.R;

public class DailyTaskAdapter$RowdaysItemViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.RowdaysItemViewHolder target;

  public DailyTaskAdapter$RowdaysItemViewHolder_ViewBinding(
      DailyTaskAdapter.RowdaysItemViewHolder target, View source) {
    this.target = target;

    target.taskName = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowsday_name, "field 'taskName'", TextView.class);
    // Kept as a plain View because the holder only toggles its visibility.
    target.currentRewardContent = Utils.findRequiredView(source, R.id.ll_item_daily_task_rowdays_current_content, "field 'currentRewardContent'");
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_daily_task_rowdays_gemsIconView, "field 'taskIcon'", ImageView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowdays_count, "field 'countView'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, R.id.iv_item_daily_task_rowdays_complete, "field 'taskComplete'", ImageView.class);
    target.taskClaim = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowdays_claim, "field 'taskClaim'", TextView.class);
    target.moreThanThirtyText = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowdays_more_than_thirty, "field 'moreThanThirtyText'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.RowdaysItemViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than null the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskName = null;
    target.currentRewardContent = null;
    target.taskIcon = null;
    target.countView = null;
    target.taskComplete = null;
    target.taskClaim = null;
    target.moreThanThirtyText = null;
  }
}
