/*
 * Adapts the shared report sheet to a chat conversation by restyling its two option areas and
 * passing taps on them, with the stored conversation, to a ReportActionListener. The conversation,
 * listener and chat view all arrive through setters after construction, so callers set them before
 * the sheet is used. Taps made while no listener is set are dropped, and the dismiss decision is
 * read from the chat view's isStateSaved result.
 */
package com.evveren.android.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatView;
import com.evveren.android.widget.dialog.ReportUserDialog;

public class ChatReportDialog extends ReportUserDialog {
    private CombinedConversationWrapper conversation;
    private ReportActionListener reportListener;
    private ChatView chatView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the backgrounds change here; the two areas keep the click handling that the view
        // binding attaches to them.
        mAboveContent.setBackgroundResource(R.drawable.chat_report_above_bg);
        mBelowContent.setBackgroundResource(R.drawable.chat_report_below_bg);
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    /**
     * Passes whatever conversation was last set, which is null if setConversation never ran.
     */
    public void onAboveClick() {
        if (reportListener != null) {
            reportListener.onAboveClick(conversation);
        }
    }

    public void onBelowClick() {
        if (reportListener != null) {
            reportListener.onBelowClick(conversation);
        }
    }

    /**
     * Called once a reason is tapped, before the report is sent: the sheet shows its reporting
     * state. It does not open the dialog.
     */
    public void show() {
        showReporting();
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * setChatView must be called before this is checked, or the null chatView throws.
     */
    @Override
    protected boolean canDismiss() {
        return chatView.isStateSaved();
    }

    public void setReportListener(ReportActionListener listener) {
        reportListener = listener;
    }

    /**
     * The binding maps the report layout area to onAboveClick and the block layout area to
     * onBelowClick.
     */
    public interface ReportActionListener {
        void onAboveClick(CombinedConversationWrapper conversation);

        void onBelowClick(CombinedConversationWrapper conversation);
    }
}
