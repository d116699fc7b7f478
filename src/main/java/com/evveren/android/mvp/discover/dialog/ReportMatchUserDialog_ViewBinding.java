/*
 * Extends the report dialog binding. The parent constructor binds the inherited views first, and
 * then this class wires the above and below rows to onAboveClick and onBelowClick with debounced
 * listeners. unbind detaches these two listeners before calling the parent's unbind, which
 * releases the inherited bindings.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class ReportMatchUserDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  /**
   * Kept apart from the parent's target so this class can detect its own second unbind and throw.
   */
  private ReportMatchUserDialog target;

  private View aboveLayoutView;

  private View belowLayoutView;

  public ReportMatchUserDialog_ViewBinding(final ReportMatchUserDialog target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.above_layout, "method 'onAboveClick'");
    aboveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.below_layout, "method 'onBelowClick'");
    belowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportMatchUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    aboveLayoutView.setOnClickListener(null);
    aboveLayoutView = null;
    belowLayoutView.setOnClickListener(null);
    belowLayoutView = null;

    // Called last, so the parent clears its own bindings only after this class's listeners are
    // gone.
    super.unbind();
  }
}
