/*
 * Binds the single title text view of a LogAdapter row holder by id and clears it on unbind;
 * unbinding twice throws.
 */
package com.evveren.android.mvp.log;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class LogAdapter$LogAdapterViewHolder_ViewBinding implements Unbinder {
  private LogAdapter.LogAdapterViewHolder target;

  public LogAdapter$LogAdapterViewHolder_ViewBinding(LogAdapter.LogAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the item layout has no view with this id or it is not a TextView.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LogAdapter.LogAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
  }
}
