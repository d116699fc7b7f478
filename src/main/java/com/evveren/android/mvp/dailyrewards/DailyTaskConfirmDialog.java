/*
 * Confirmation dialog opened before a daily task starts; once the base dialog's views exist, it
 * hides the title and relabels the cancel button.
 */
package com.evveren.android.mvp.dailyrewards;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class DailyTaskConfirmDialog extends NewStyleBaseConfirmDialog {

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.ok_got);
    }
}
