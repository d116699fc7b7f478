/*
 * Single-button message dialog whose confirm button only closes it; the binding fills in the
 * confirm and content views.
 */
package com.evveren.android.widget.dialog;

import android.widget.TextView;

import com.evveren.android.R;

public class BaseCommonSingleButtonDialog extends BaseDialogFragment{

    protected TextView mTvConfirm;

    protected TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_single_button;
    }

    public void onConfirmClick() {
        dismissSelf();
    }

}
