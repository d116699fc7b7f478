/*
 * A report dialog for one greeting conversation. It restyles the two content areas it inherits and
 * turns a tap on either into a ReportListener call carrying the conversation set beforehand.
 * canDismiss reads the view's saved-state flag, so setView must come before it is asked.
 */
package com.evveren.android.mvp.greeting;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.widget.dialog.ReportUserDialog;

public class GreetingReportDialog extends ReportUserDialog {
    private CombinedConversationWrapper conversation;
    /**
     * With no listener set, taps on either area do nothing.
     */
    private ReportListener reportListener;
    private GreetingView view;

    public void setView(GreetingView view) {
        this.view = view;
    }

    @Override
    protected boolean canDismiss() {
        return view.isStateSaved();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Backgrounds are set after super.onViewCreated, which must first have set up both content
        // areas.
        mAboveContent.setBackgroundResource(R.drawable.chat_report_above_bg);
        mBelowContent.setBackgroundResource(R.drawable.chat_report_below_bg);

    }

    public void onAboveClick() {
        if (reportListener != null) {
            reportListener.onAboveSelected(conversation);
        }
    }

    public void onBelowClick() {
        if (reportListener != null) {
            reportListener.onBelowSelected(conversation);
        }
    }

    /**
     * Above and below name the two content areas of the dialog, each bound to its own click
     * method.
     */
    public interface ReportListener {
        void onAboveSelected(CombinedConversationWrapper conversationWrapper);
        void onBelowSelected(CombinedConversationWrapper conversationWrapper);
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }
}
