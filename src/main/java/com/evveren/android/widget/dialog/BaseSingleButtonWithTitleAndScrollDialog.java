/*
 * A single-button fragment dialog with title, description and button fields that calls
 * setCancelOnBack(true) when its dialog is created and reports the button press to a listener.
 * BaseSingleButtonWithTitleAndScrollDialog_ViewBinding fills the three public text fields and
 * routes the button to onSingleButtonClick.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.evveren.android.R;

/**
 * 自定义confirmation Dialog
 */

public class BaseSingleButtonWithTitleAndScrollDialog extends BaseDialogFragment {

    public TextView mTitleText;
    public TextView mDesText;
    public TextView mButtonText;
    private ScrollDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelOnBack(true);
        return dialog;
    }

    /**
     * Unlike BaseSingleButtonWithTitleDialog, the click does not call dismissSelf, so the dialog
     * stays open.
     */
    public void onSingleButtonClick(View view) {
        if (listener != null) {
            listener.onConfirmClicked();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_single_button_with_title_and_scroll;
    }

    public interface ScrollDialogListener {

        void onConfirmClicked();

    }
}
