/*
 * Binds ReportUserDialog's text and content views by id and wires the cancel view's click to
 * onCancelClick. Each lookup throws with its quoted description if the id is missing from the
 * layout. unbind clears the fields and detaches the click listener, and may run only once; a
 * second call throws IllegalStateException.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ReportUserDialog_ViewBinding implements Unbinder {
  private ReportUserDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View cancelView;

  public ReportUserDialog_ViewBinding(final ReportUserDialog target, View source) {
    this.target = target;

    View view;
    target.mAboveText = Utils.findRequiredViewAsType(source, R.id.above_text, "field 'mAboveText'", TextView.class);
    target.mBelowText = Utils.findRequiredViewAsType(source, R.id.below_text, "field 'mBelowText'", TextView.class);
    target.mReportOptions = Utils.findRequiredView(source, R.id.report_options, "field 'mReportOptions'");
    target.mReportingText = Utils.findRequiredView(source, R.id.reporting_text, "field 'mReportingText'");
    target.mReportSuccess = Utils.findRequiredView(source, R.id.report_success, "field 'mReportSuccess'");
    target.mAboveContent = Utils.findRequiredView(source, R.id.above_content, "field 'mAboveContent'");
    target.mBelowContent = Utils.findRequiredView(source, R.id.below_content, "field 'mBelowContent'");
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    // After a click on any debounced view, DebouncingOnClickListener drops further clicks until a
    // reset posted to the main thread runs, so fast repeated taps don't reach onCancelClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboveText = null;
    target.mBelowText = null;
    target.mReportOptions = null;
    target.mReportingText = null;
    target.mReportSuccess = null;
    target.mAboveContent = null;
    target.mBelowContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
