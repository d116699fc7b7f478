/*
 * Titled action sheet whose two buttons forward clicks to an optional report listener. Neither
 * handler dismisses the dialog, so closing is left to the listener or a subclass. Its six views
 * are filled in by the matching view binding.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveren.android.R;

public class BaseActionSheetWithTitleDialog extends BaseDialogFragment {

    protected TextView mReportTitle;

    protected TextView mReportAbove;

    protected TextView mReportBelow;

    protected LinearLayout mReportOptions;

    protected TextView mReportingText;

    protected TextView mReportSuccess;

    private ReportListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_action_sheet_with_title;
    }

    public void onAboveBtnClicked(View view) {
        if (listener != null) {
            listener.onAboveClicked();
        }
    }

    public void onBelowBtnClicked(View view) {
        if (listener != null) {
            listener.onBelowClicked();
        }
    }

    public interface ReportListener {
        void onAboveClicked();

        void onBelowClicked();
    }
}
