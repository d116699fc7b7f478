/*
 * Fills a calendar cell holder's item view field from the inflated row by id, and clears it again
 * on unbind, which throws if it is called a second time.
 */
package com.evveren.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DailyAwardsCalendar$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyAwardsCalendar.Adapter.ViewHolder target;

  public DailyAwardsCalendar$Adapter$ViewHolder_ViewBinding(DailyAwardsCalendar.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no item_view or if that view is not a DailyAwardsCalenderItemView.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", DailyAwardsCalenderItemView.class);
  }

  @Override
  public void unbind() {
    DailyAwardsCalendar.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
