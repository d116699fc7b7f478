/*
 * Report-user dialog with three mutually exclusive states in one layout: options, reporting in
 * progress, and success. Callers move it between them with showReporting, with getTagName (success
 * plus a 1500 ms auto-close) and with reset, and each is ignored while the fragment is not
 * visible. The handler created in onViewCreated carries the delayed close, and onDestroyView
 * removes it so no dismiss fires after the view is gone. The cancel button and any touch that
 * reaches the root close the dialog through dismissInternal.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OtherUserWrapper;

public class ReportUserDialog extends BaseDialogFragment {
    protected OtherUserWrapper otherUser;

    private Handler handler;
    /**
     * Posted by getTagName and removed by reset and onDestroyView. It closes through dismissSelf,
     * so canDismiss() still applies.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dismissSelf();
        }
    };

    protected TextView mAboveText;
    protected TextView mBelowText;
    View mReportOptions;
    View mReportingText;
    View mReportSuccess;
    protected View mAboveContent;
    protected View mBelowContent;

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideRunnable);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super so every instance closes on a root touch. The flag is read at touch
        // time, so its order relative to the listener added in onViewCreated doesn't matter.
        setTouchDismissible(true);
        return rootView;
    }

    /**
     * Switches to the success state and closes itself 1500 ms later; does nothing when isVisible() is
     * false.
     */
    public void getTagName() {
        if (!isVisible()) {
            return;
        }
        mReportOptions.setVisibility(View.GONE);
        mReportingText.setVisibility(View.GONE);
        mReportSuccess.setVisibility(View.VISIBLE);
        handler.postDelayed(hideRunnable, 1500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report_user;
    }

    public void setOtherUser(OtherUserWrapper otherUser) {
        this.otherUser = otherUser;
    }

    /**
     * Intermediate state while a report is being sent. Unlike reset, it leaves any pending
     * auto-close in place.
     */
    public void showReporting() {
        if (!isVisible()) {
            return;
        }
        mReportOptions.setVisibility(View.GONE);
        mReportingText.setVisibility(View.VISIBLE);
        mReportSuccess.setVisibility(View.GONE);
    }

    public void onCancelClick() {
        dismissInternal();
    }

    /**
     * Back to the choice state: the options show, reporting and success hide, and a pending
     * auto-close is dropped. Does nothing while the dialog is not visible.
     */
    public void reset() {
        if (!isVisible()) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        mReportOptions.setVisibility(View.VISIBLE);
        mReportingText.setVisibility(View.GONE);
        mReportSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new handler is created each time the view is created. The delayed close, and its
        // removal in reset and onDestroyView, all go through it.
        handler = new Handler();

        // Each new view starts in the options state, whatever state the previous view was left in.
        mReportOptions.setVisibility(View.VISIBLE);
        mReportingText.setVisibility(View.GONE);
        mReportSuccess.setVisibility(View.GONE);
    }
}
