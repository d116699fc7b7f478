/*
 * Binds DailyTaskDialog's title view, task list and task bar from a source view by id, and sends
 * debounced clicks on the root view to onRootViewClick; unbind undoes both. The required lookups
 * throw when a view is missing or has another type, naming the field in the message.
 */
package com.evveren.android.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class DailyTaskDialog_ViewBinding implements Unbinder {
  private DailyTaskDialog target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rootView;

  public DailyTaskDialog_ViewBinding(final DailyTaskDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mDailyTaskRecycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDailyTaskRecycle'", RecyclerView.class);
    target.mDailyTaskBar = Utils.findRequiredViewAsType(source, R.id.daily_task_bar, "field 'mDailyTaskBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    DailyTaskDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDailyTaskRecycle = null;
    target.mDailyTaskBar = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
