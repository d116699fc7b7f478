/*
 * Wires the titled action sheet: it looks up six views by id and assigns them to the dialog's
 * protected fields. It also attaches debouncing click listeners to the above and below buttons,
 * which pass the clicked view on to the dialog. unbind clears the fields and listeners once, and a
 * second call throws.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseActionSheetWithTitleDialog_ViewBinding implements Unbinder {
  private BaseActionSheetWithTitleDialog target;

  private View aboveView;

  private View belowView;

  public BaseActionSheetWithTitleDialog_ViewBinding(BaseActionSheetWithTitleDialog target,
      View source) {
    this.target = target;

    target.mReportTitle = Utils.findRequiredViewAsType(source, R.id.action_sheet_report_title, "field 'mReportTitle'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, so the same object serves as the field, the
    // listener host and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.action_sheet_report_above, "field 'mReportAbove' and method 'onAboveBtnClicked'");
    target.mReportAbove = Utils.castView(view, R.id.action_sheet_report_above, "field 'mReportAbove'", TextView.class);
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_sheet_report_below, "field 'mReportBelow' and method 'onBelowBtnClicked'");
    target.mReportBelow = Utils.castView(view, R.id.action_sheet_report_below, "field 'mReportBelow'", TextView.class);
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowBtnClicked(v);
      }
    });
    // These three are looked up after the buttons; any missing id fails construction with an
    // exception naming the field.
    target.mReportOptions = Utils.findRequiredViewAsType(source, R.id.action_sheet_report_options, "field 'mReportOptions'", LinearLayout.class);
    target.mReportingText = Utils.findRequiredViewAsType(source, R.id.action_sheet_reporting, "field 'mReportingText'", TextView.class);
    target.mReportSuccess = Utils.findRequiredViewAsType(source, R.id.action_sheet_report_success, "field 'mReportSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActionSheetWithTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, because this.target is already null.
    target.mReportTitle = null;
    target.mReportAbove = null;
    target.mReportBelow = null;
    target.mReportOptions = null;
    target.mReportingText = null;
    target.mReportSuccess = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the dialog.
    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;
  }
}
