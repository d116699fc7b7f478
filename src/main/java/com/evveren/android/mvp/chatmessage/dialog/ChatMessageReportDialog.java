/*
 * Report dialog that gives the inherited above and below sections chat backgrounds and forwards
 * each section's click to a ReportActionListener. ChatMessageReportDialog_ViewBinding wires the
 * clicks, and neither handler dismisses the dialog.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.ReportUserDialog;

/**
 * report dialog
 */
public class ChatMessageReportDialog extends ReportUserDialog {

    private ReportActionListener listener;

    private ChatMessageView callPolicy;

    public void setReportActionListener(ReportActionListener listener) {
        this.listener = listener;
    }

    public void setCallPolicy(ChatMessageView callPolicy) {
        this.callPolicy = callPolicy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's setup runs first, so the backgrounds set afterwards replace whatever it
        // applied.
        super.onViewCreated(view, savedInstanceState);
        mAboveContent.setBackgroundResource(R.drawable.chat_report_above_bg);
        mBelowContent.setBackgroundResource(R.drawable.chat_report_below_bg);
    }

    public void onAboveClick() {
        if (listener != null) {
            listener.onAboveSelected();
        }
    }

    public void onBelowClick() {
        if (listener != null) {
            listener.onBelowSelected();
        }
    }

    @Override
    protected boolean canDismiss() {
        // Returns false until setCallPolicy supplies a view whose conversation is empty.
        return callPolicy != null && callPolicy.isConversationEmpty();
    }


    public interface ReportActionListener {
        void onAboveSelected();

        void onBelowSelected();
    }
}
