/*
 * Builds the log-out confirmation dialog by reusing the base confirm dialog and filling its texts
 * with log-out strings.
 */
package com.evveren.android.mvp.setting;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class LogOutConfirmDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The base setup runs first, and then the four text views get the log-out title, cancel,
        // confirm and description strings.
        super.onViewCreated(view, bundle);
        mTittleTextView.setText(R.string.log_out);
        mCancelTextView.setText(R.string.cancel);
        mConfirmTextView.setText(R.string.text_confirm_ok);
        mDescriptionTextView.setText(R.string.log_out_desc);
    }
}
