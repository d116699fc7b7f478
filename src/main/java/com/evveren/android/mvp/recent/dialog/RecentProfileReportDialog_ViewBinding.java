/*
 * Binding that finds the above and below buttons in the dialog's view and routes their debounced
 * clicks to the dialog's onAboveClick and onBelowClick. The parent binding is built first and
 * unbound last. Unbind clears this level's listeners and references before delegating to the
 * parent.
 */
package com.evveren.android.mvp.recent.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class RecentProfileReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  private RecentProfileReportDialog target;

  private View aboveButton;

  private View belowButton;

  public RecentProfileReportDialog_ViewBinding(final RecentProfileReportDialog target, View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming the handler method if the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.above_button, "method 'onAboveClick'");
    aboveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.below_button, "method 'onBelowClick'");
    belowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboveButton.setOnClickListener(null);
    aboveButton = null;
    belowButton.setOnClickListener(null);
    belowButton = null;

    super.unbind();
  }
}
