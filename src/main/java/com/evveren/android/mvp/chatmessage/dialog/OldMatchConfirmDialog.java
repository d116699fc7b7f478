/*
 * Confirm dialog with the inherited title hidden and both buttons relabelled: cancel with the
 * gender-dialog cancel string and confirm with the OK text.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * old match user dialog
 */
public class OldMatchConfirmDialog extends NewStyleBaseConfirmDialog {

    public void setOldMatchUser(OldMatchUser oldMatchUser) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.gender_dialog_cancel);
        mConfirmTextView.setText(R.string.text_confirm_ok);
    }
}
