package com.evveren.android.discover.listener;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.ReportMatchUserDialog;
import com.evveren.android.util.FacebookAnalytics;

import java.util.ArrayList;

/**
 * Maps the two report-dialog choices to a server report reason plus two analytics events.
 */
public class ReportMatchUserAdapter implements ReportMatchUserDialog.ChoiceListener {
    private MessageView messageView;

    public ReportMatchUserAdapter(MessageView messageView) {
        new ArrayList<>();
        this.messageView = messageView;
    }

    @Override
    public void onPrimaryChoice() {
        // Reason "behavior" is tracked as source "sexy". The server reason and the analytics value
        // differ on purpose, so change them together.
        messageView.reportMatchUser("behavior", 1);
        FacebookAnalytics.getInstance().trackEventWithKeyValue("REPORT_VIDEO_ACTION", "source", "sexy");
        DwhAnalyticUtil.getInstance().trackEvent("REPORT_VIDEO_ACTION", "source", "sexy");

    }

    @Override
    public void onSecondaryChoice() {
        // Reason "gender" is tracked as source "fake_gender". The same event name and key go to
        // both trackers, so keep them aligned.
        messageView.reportMatchUser("gender", 1);
        FacebookAnalytics.getInstance().trackEventWithKeyValue("REPORT_VIDEO_ACTION", "source", "fake_gender");
        DwhAnalyticUtil.getInstance().trackEvent("REPORT_VIDEO_ACTION", "source", "fake_gender");
    }
}
