package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

@SuppressWarnings("ALL")
public class BaseSingleButtonWithTitleDialog extends BaseDialogFragment {

    public TextView mTitleText;
    public TextView mDesText;
    public TextView mButtonText;
    private TitleDialogListener listener;

    /**
     * Notifies the listener if set, then always dismisses.
     */
    public void onSingleButtonClick(View view) {
        if (listener != null) {
            listener.onConfirmClicked();
        }
        dismissSelf();
    }

    @Override
    protected int getLayoutId() {
        return 2131493024;
    }

    public interface TitleDialogListener {

        void onConfirmClicked();

    }
}
