/*
 * Asks the user to confirm unmatching someone in chat, built on the shared confirm dialog. setData
 * supplies a conversation, an old match user, or both, before the view is created, and the
 * description is filled with that person's first name. Confirm hands the conversation to an
 * UnmatchActionListener and closes, while cancel only closes. A set listener decides whether
 * dismissal is allowed; otherwise the base dialog does.
 */
package com.evveren.android.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class ChatUnmatchDialog extends NewStyleBaseConfirmDialog {
    private CombinedConversationWrapper conversation;
    private OldMatchUser matchUser;
    private UnmatchActionListener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.chat_unmatch_title);
        mCancelTextView.setText(R.string.gender_dialog_cancel);
        mConfirmTextView.setText(R.string.chat_unmatch_confirm);

        // The conversation wins when both are given; if it is null, matchUser must be set or this
        // line throws a NullPointerException.
        String firstName = conversation == null
                ? matchUser.getFirstName()
                : conversation.getRelationUser().getFirstName();

        mDescriptionTextView.setText(ResourceUtils.getString(R.string.chat_unmatch_description, firstName));
    }

    public void setData(CombinedConversationWrapper conversation, OldMatchUser matchUser) {
        this.conversation = conversation;
        this.matchUser = matchUser;
    }

    public void onCancelClick() {
        dismissSelf();
    }

    @Override
    public void onConfirmBtnClicked(View view) {
        if (listener != null) {
            // The stored conversation goes out as is, so it is null when only a match user was
            // supplied.
            listener.onConfirm(conversation);
        }
        // Closes whether or not a listener exists, and only after that listener has run.
        dismissSelf();
    }

    public void setCallback(UnmatchActionListener callback) {
        listener = callback;
    }

    @Override
    protected boolean canDismiss() {
        return listener != null ? listener.canDismiss() : super.canDismiss();
    }

    public interface UnmatchActionListener {
        void onConfirm(CombinedConversationWrapper conversation);

        boolean canDismiss();
    }
}
