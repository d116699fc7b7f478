/*
 * Maps the two choices of the voice report dialog to report reasons against the current match. The
 * upper choice reports "behavior" and the lower choice reports "gender", and the presenter is the
 * only state held.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.DiscoverVoiceReportDialog;

public class DiscoverVoiceReportAdapter implements DiscoverVoiceReportDialog.ReportChoiceListener {

    private MessageView presenter;

    @Override
    public void onAboveSelected() {
        presenter.reportCurrentMatch("behavior");
    }

    @Override
    public void onBelowSelected() {
        presenter.reportCurrentMatch("gender");
    }

    public DiscoverVoiceReportAdapter(MessageView presenter) {
        this.presenter = presenter;
    }
}
