/*
 * A report dialog that reuses ReportUserDialog with both choices relabelled as above and below,
 * each with its own background. Playback is paused on the player when the view is created and
 * resumed with resumeMatch when the dialog is destroyed. Taps on the two choices go to an optional
 * ReportChoiceListener. setPlayer and setBackHandler must be called before the dialog is shown,
 * because onCreateView, onDestroy and canDismiss use those fields without null checks.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.widget.dialog.ReportUserDialog;

public class DiscoverVoiceReportDialog extends ReportUserDialog {
    private ChatFragmentView backHandler;
    private MessageView player;
    /**
     * Receives the choice tapped in the dialog; the binding class routes taps on the two groups to
     * onAboveClick and onBelowClick.
     */
    public interface ReportChoiceListener {
        void onAboveSelected();

        void onBelowSelected();
    }

    private ReportChoiceListener choiceListener;

    @Override
    public void onDestroy() {
        // Resumes matching before the base teardown; requires setPlayer to have been called.
        player.resumeMatch();
        super.onDestroy();
    }

    public void setPlayer(MessageView player) {
        this.player = player;
    }

    public void onAboveClick() {
        if (null != choiceListener) {
            choiceListener.onAboveSelected();
        }
    }

    public void onBelowClick() {
        if (null != choiceListener) {
            choiceListener.onBelowSelected();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Pauses only after the base class has built the view.
        player.pause();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAboveText, mBelowText, mAboveContent and mBelowContent are inherited fields. They must
        // already be bound when super.onViewCreated returns.
        mAboveText.setText(R.string.dialog_message_above);
        mBelowText.setText(R.string.dialog_message_below);
        mAboveContent.setBackgroundResource(R.drawable.report_dialog_answer_right);
        mBelowContent.setBackgroundResource(R.drawable.report_dialog_answer_wrong);
    }

    public void setBackHandler(ChatFragmentView backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal depends only on backHandler.isSavingState(); the base rule is not consulted.
        return backHandler.isSavingState();
    }

    public void setChoiceListener(ReportChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }
}
