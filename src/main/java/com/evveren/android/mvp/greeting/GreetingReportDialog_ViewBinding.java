/*
 * Extends the base report dialog's binding by wiring the two report areas to onAboveClick and
 * onBelowClick through ButterKnife's debouncing listeners, which ignore rapid repeat clicks.
 * unbind removes both listeners and then lets the parent binding clear its own views.
 */
package com.evveren.android.mvp.greeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class GreetingReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  private GreetingReportDialog target;

  private View aboveButton;
  private View belowButton;

  public GreetingReportDialog_ViewBinding(final GreetingReportDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.report_content_above, "method 'onAboveClick'");
    aboveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_content_below, "method 'onBelowClick'");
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
    // The first unbind nulls target, so a second call throws before the parent is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboveButton.setOnClickListener(null);
    aboveButton = null;
    belowButton.setOnClickListener(null);
    belowButton = null;

    super.unbind();
  }
}
