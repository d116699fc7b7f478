package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills the holder's view fields from the row layout and clears them again on unbind.
 */
public class DailyTaskAdapter$OnedayItemViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.OnedayItemViewHolder target;

  public DailyTaskAdapter$OnedayItemViewHolder_ViewBinding(
      DailyTaskAdapter.OnedayItemViewHolder target, View source) {
    this.target = target;

    target.taskName = Utils.findRequiredViewAsType(source, 2131298156, "field 'taskName'", TextView.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, 2131296830, "field 'taskIcon'", ImageView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, 2131298157, "field 'taskCount'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, 2131298557, "field 'taskComplete'", ImageView.class);
    // taskClaim and grabView are plain View fields, so no type is requested. findRequiredView
    // throws if the id is missing.
    target.taskClaim = Utils.findRequiredView(source, 2131298556, "field 'taskClaim'");
    target.grabView = Utils.findRequiredView(source, 2131298558, "field 'grabView'");
    target.taskTitle = Utils.findRequiredViewAsType(source, 2131298158, "field 'taskTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.OnedayItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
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
