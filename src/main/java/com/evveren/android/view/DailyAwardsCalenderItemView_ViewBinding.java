/*
 * Fills the cell view's day number, amount, icon and pass marker fields from its inflated layout
 * by id. It sets them back to null on unbind, which throws on a second call.
 */
package com.evveren.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DailyAwardsCalenderItemView_ViewBinding implements Unbinder {
  private DailyAwardsCalenderItemView target;

  public DailyAwardsCalenderItemView_ViewBinding(DailyAwardsCalenderItemView target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws, and the error message names the field.
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountView'", TextView.class);
    // Each lookup searches only under source, the cell's root view, for a view of the given class.
    target.mGensView = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mGensView'", TextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.iv_gems, "field 'mIconView'", ImageView.class);
    target.mPassView = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'mPassView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyAwardsCalenderItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;
    target.mGensView = null;
    target.mIconView = null;
    target.mPassView = null;
  }
}
