/*
 * Butter Knife binding that looks up the console's close icon, filter list and seek bar in the
 * source view and assigns them to the target's fields. It also routes close-icon clicks to
 * onViewClicked. unbind clears those fields and the click listener, and can run only once.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VideoFilterConsoleView_ViewBinding implements Unbinder {
  private VideoFilterConsoleView target;

  private View closeView;

  public VideoFilterConsoleView_ViewBinding(final VideoFilterConsoleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    closeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // in addition to the fast-click check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType casts to the given class, so the layout must use a matching widget
    // type for each id.
    target.mRvFilterList = Utils.findRequiredViewAsType(source, R.id.rv_filter_list, "field 'mRvFilterList'", RecyclerView.class);
    target.mSeekFilterValue = Utils.findRequiredViewAsType(source, R.id.seek_filter_value, "field 'mSeekFilterValue'", SeekBar.class);
  }

  @Override
  public void unbind() {
    VideoFilterConsoleView target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mRvFilterList = null;
    target.mSeekFilterValue = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
