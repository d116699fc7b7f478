/*
 * Reuses the base confirm dialog with the title hidden and the cancel button relabelled with the
 * gender-dialog cancel text; the other views keep whatever the base class sets.
 */
package com.evveren.android.mvp.register;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class GenderDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.gender_dialog_cancel);
    }
}
