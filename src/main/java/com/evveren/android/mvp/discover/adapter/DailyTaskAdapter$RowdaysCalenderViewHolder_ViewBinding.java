/*
 * Looks up the calendar panel inside a streak-calendar row, stores it in the holder's mItemView,
 * and nulls that field on unbind. A second unbind throws because the target reference is cleared
 * first.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.DailyAwardsCalendarPanelView;

public class DailyTaskAdapter$RowdaysCalenderViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.RowdaysCalenderViewHolder target;

  public DailyTaskAdapter$RowdaysCalenderViewHolder_ViewBinding(
      DailyTaskAdapter.RowdaysCalenderViewHolder target, View source) {
    this.target = target;

    // The panel must exist and be a DailyAwardsCalendarPanelView, or building the holder stops
    // here.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.calenderPanelView, "field 'mItemView'", DailyAwardsCalendarPanelView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.RowdaysCalenderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
