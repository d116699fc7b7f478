/*
 * ButterKnife binder for the report dialog. It fills the row container and the four pane fields
 * from the source view and sends debounced taps on the bottom hit area to onCancelClick.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseReportDialog_ViewBinding implements Unbinder {
  private BaseReportDialog target;

  private View cancelView;

  public BaseReportDialog_ViewBinding(final BaseReportDialog target, View source) {
    this.target = target;

    View view;
    target.mItemWrapper = Utils.findRequiredViewAsType(source, R.id.report_item_wrapper, "field 'mItemWrapper'", LinearLayout.class);
    target.mReportOptions = Utils.findRequiredView(source, R.id.report_options, "field 'mReportOptions'");
    target.mReportingText = Utils.findRequiredView(source, R.id.report_reporting, "field 'mReportingText'");
    target.mReportSuccess = Utils.findRequiredView(source, R.id.report_success, "field 'mReportSuccess'");
    target.mReportPage = Utils.findRequiredView(source, R.id.report_page, "field 'mReportPage'");
    // The bottom hit area only gets a listener and is not stored on the dialog, so unbind clears
    // it through cancelView.
    view = Utils.findRequiredView(source, R.id.bottom_hit_area, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Otherwise each bound field is nulled so the dialog keeps no
    // destroyed views.
    BaseReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemWrapper = null;
    target.mReportOptions = null;
    target.mReportingText = null;
    target.mReportSuccess = null;
    target.mReportPage = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
