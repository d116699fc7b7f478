/*
 * Confirmation dialog that VIPStoreActivity shows on the first reclaim reminder. It shows the
 * reminder text with a single continue button and keeps the cancel text hidden.
 */
package com.evveren.android.mvp.vipstore;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class VipConfirmDialog extends NewStyleBaseConfirmDialog{

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCancelTextView.setVisibility(View.GONE);
        mDescriptionTextView.setVisibility(View.VISIBLE);
        mDescriptionTextView.setText(R.string.vip_store_reminder_confirm);
        mConfirmTextView.setVisibility(View.VISIBLE);
        mCancelTextView.setText(R.string.cancel);
        mConfirmTextView.setText(R.string.vip_continue);
    }
}
