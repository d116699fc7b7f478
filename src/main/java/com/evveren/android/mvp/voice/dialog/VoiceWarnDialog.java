/*
 * Shows a police-inspection warning during a voice chat with a fixed title, the stored description
 * and no cancel button. It pauses the ChatPresenter while shown and calls onHide when its view is
 * destroyed. On creation it logs a POPUP_WARN_SHOW event through FacebookAnalytics, with a type
 * chosen from warnType. setPresenter and setWarnType must come before the view is created, and
 * setStatusChecker before any dismissal.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Warn Dialog for Voice
 */

public class VoiceWarnDialog extends NewStyleBaseConfirmDialog {

    private ChatHostView statusChecker;
    private ChatPresenter presenter;
    private String description;
    private int warnType;

    @Override
    public void onDestroyView() {
        presenter.onHide();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.Police_is_holding_inspection);
        mCancelTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(description);
        presenter.pause();
        // warnType 1 logs type "forever" and 2 logs type "temp". Any other value, including the
        // default 0, logs nothing.
        switch (warnType) {
            case 1:
                FacebookAnalytics.getInstance().trackEventWithKeyValue("POPUP_WARN_SHOW", "type", "forever");
                break;
            case 2:
                FacebookAnalytics.getInstance().trackEventWithKeyValue("POPUP_WARN_SHOW", "type", "temp");
                break;
        }

    }

    public void setStatusChecker(ChatHostView statusChecker) {
        this.statusChecker = statusChecker;
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal is allowed only while statusChecker reports active; it throws
        // NullPointerException if no checker was set.
        return statusChecker.isActive();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the type that onViewCreated reads, so it must be called before the view is created to
     * affect the logged event.
     */
    public void setWarnType(AppConfigInformation information, int warnType) {
        this.warnType = warnType;
    }
}
