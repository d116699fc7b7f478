package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills all seven streak-row fields, including moreThanThirtyText, and clears every one of them on
 * unbind.
 */
public class DailyTaskAdapter$RowdaysItemViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.RowdaysItemViewHolder target;

  public DailyTaskAdapter$RowdaysItemViewHolder_ViewBinding(
      DailyTaskAdapter.RowdaysItemViewHolder target, View source) {
    this.target = target;

    target.taskName = Utils.findRequiredViewAsType(source, 2131298162, "field 'taskName'", TextView.class);
    // currentRewardContent is the only untyped field here. findRequiredView throws if its id is
    // missing.
    target.currentRewardContent = Utils.findRequiredView(source, 2131297144, "field 'currentRewardContent'");
    target.taskIcon = Utils.findRequiredViewAsType(source, 2131296832, "field 'taskIcon'", ImageView.class);
    target.countView = Utils.findRequiredViewAsType(source, 2131298160, "field 'countView'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, 2131296831, "field 'taskComplete'", ImageView.class);
    target.taskClaim = Utils.findRequiredViewAsType(source, 2131298159, "field 'taskClaim'", TextView.class);
    target.moreThanThirtyText = Utils.findRequiredViewAsType(source, 2131298161, "field 'moreThanThirtyText'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.RowdaysItemViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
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
