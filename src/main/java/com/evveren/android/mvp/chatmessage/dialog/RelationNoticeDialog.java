/*
 * Single-button notice that puts the relation user's available name from the conversation into its
 * description. It hides the inherited title and cancel button.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * relationship notice
 */
public class RelationNoticeDialog extends NewStyleBaseConfirmDialog {

    private CombinedConversationWrapper conversation;

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        mConfirmTextView.setText(R.string.text_confirm_ok);

        // Without a conversation the description is left unchanged, and only the title, cancel and
        // confirm views are adjusted.
        if (conversation != null) {
            mDescriptionTextView.setText(ResourceUtils.getFormattedString(R.string.chat_relation_notice_description, new Object[]{conversation.getRelationUser().getAvailableName()}));
        }
    }
}
