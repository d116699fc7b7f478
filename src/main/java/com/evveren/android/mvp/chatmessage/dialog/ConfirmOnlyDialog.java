/*
 * Confirm dialog reduced to a single action. The inherited title and cancel button are hidden, and
 * the confirm button shows the OK text.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * only confirm dialog
 */
public class ConfirmOnlyDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        mConfirmTextView.setText(R.string.text_confirm_ok);
    }

    public void setConversation(CombinedConversationWrapper conversation) {
    }
}
