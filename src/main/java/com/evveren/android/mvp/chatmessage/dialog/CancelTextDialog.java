/*
 * Variant of the new-style confirm dialog with its own layout. It hides the inherited title and
 * sets the cancel label to the gender-dialog cancel string.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class CancelTextDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.gender_dialog_cancel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_text;
    }
}
