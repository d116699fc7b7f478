/*
 * Adapts the report-user dialog for a voice match: the two report options are relabeled and
 * restyled, and taps on them are forwarded to a ChoiceListener. The presenter is paused once the
 * view is built and told onHide when the view is destroyed, so setPresenter must come before the
 * dialog is shown. Whether the dialog may be dismissed depends on the status checker's isActive
 * result.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.widget.dialog.ReportUserDialog;

/**
 * Report Dialog for Voice
 */

public class VoiceReportMatchDialog extends ReportUserDialog {
    /**
     * Told which option was tapped: onAbove for the upper option, labeled text_unqualified, and
     * onBelow for the lower one, labeled fake_profile.
     */
    public interface ChoiceListener {
        void onAbove();
        void onBelow();
    }

    private ChatHostView statusChecker;
    private ChatPresenter presenter;
    private ChoiceListener choiceListener;

    /**
     * Called by the view binding when above_container is tapped. With no listener set, the tap
     * does nothing; onBelowClick behaves the same way for below_container.
     */
    public void onAboveClick() {
        if (choiceListener != null) choiceListener.onAbove();
    }

    public void onBelowClick() {
        if (choiceListener != null) choiceListener.onBelow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pause runs here, right after the parent has built the view and before onViewCreated
        // relabels the options.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter.pause();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAboveText.setText(R.string.text_unqualified);
        mBelowText.setText(R.string.fake_profile);
        mAboveContent.setBackgroundResource(R.drawable.layout_border_yellow_line);
        mBelowContent.setBackgroundResource(R.drawable.layout_border_yellow_line_new_calling);
    }

    @Override
    public void onDestroyView() {
        presenter.onHide();
        super.onDestroyView();
    }

    public void setStatusChecker(ChatHostView statusChecker) {
        this.statusChecker = statusChecker;
    }

    /**
     * Dismissal is allowed only while statusChecker reports active. setStatusChecker must have
     * been called first, or this throws NullPointerException.
     */
    @Override
    protected boolean canDismiss() {
        return statusChecker.isActive();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }
}
