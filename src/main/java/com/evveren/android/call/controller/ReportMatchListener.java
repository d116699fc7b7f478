/*
 * Maps the two choices of the report-match dialog to presenter calls: the upper choice sends
 * behavior and the lower choice sends gender to onAddressChanged.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.mvp.voice.dialog.VoiceReportMatchDialog;

public class ReportMatchListener implements VoiceReportMatchDialog.ChoiceListener {

    private ChatPresenter presenter;

    public ReportMatchListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAbove() {
        presenter.onAddressChanged("behavior");
    }

    @Override
    public void onBelow() {
        presenter.onAddressChanged("gender");
    }
}
