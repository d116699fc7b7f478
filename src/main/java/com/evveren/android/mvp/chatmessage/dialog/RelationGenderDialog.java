/*
 * Single-button notice whose description depends on the gender of the relation user, taken from
 * the conversation given to setConversation.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * gender relationship
 */
public class RelationGenderDialog extends NewStyleBaseConfirmDialog {

    /**
     * Must be set before the view is created, since onViewCreated reads it without a null check.
     */
    private CombinedConversationWrapper conversation;

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    /**
     * Hides the title and cancel, leaving the description, worded for her or him, and the confirm
     * button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        mConfirmTextView.setText(R.string.text_confirm_ok);

        // Example: a female relation user gives chat_relation_gender_female, and any other user
        // gives chat_relation_gender_male.
        mDescriptionTextView.setText(conversation.getRelationUser().isFemale()
                ? R.string.chat_relation_gender_female : R.string.chat_relation_gender_male);
    }

}
