/*
 * Routes one match's report dialog callbacks to the presenter of a DiscoverMainFragmentHolla:
 * opening pauses, dismissing resumes, choosing a reason switches away from the match, and
 * finishing completes it with the block flag.
 */
package com.evveren.android.mvp.discover.fragment;

import com.evveren.android.data.OldMatch;
import com.evveren.android.mvp.discover.dialog.BaseReportDialog;

class DiscoverReportListener implements BaseReportDialog.ReportListener {

    final DiscoverMainFragmentHolla holla;

    final OldMatch match;

    DiscoverReportListener(DiscoverMainFragmentHolla holla, OldMatch match) {
        this.holla = holla;
        this.match = match;
    }

    @Override
    public void onReportOpened() {
        holla.presenter.pause();
    }

    @Override
    public void onDismissed() {
        holla.presenter.resumeMatch();
    }

    @Override
    public void onReasonChosen(BaseReportDialog.ReportReason reason) {
        holla.presenter.onMatchSwitched(match);
    }

    @Override
    public void onReportFinished(BaseReportDialog.ReportReason reason, boolean isBlock) {
        // Only this callback checks for a missing presenter; if the holla has none, the finished
        // report is dropped.
        if (holla.presenter == null) {
            return;
        }

        holla.presenter.onMatchCompleted(this.match, isBlock);
    }

}
