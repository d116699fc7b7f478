/*
 * A single-button fragment dialog whose button notifies an optional listener and then calls
 * dismissSelf, so with no listener a click only dismisses.
 * BaseSingleButtonWithTitleDialog_ViewBinding fills its three public text fields.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;
import com.evveren.android.R;

@SuppressWarnings("ALL")
public class BaseSingleButtonWithTitleDialog extends BaseDialogFragment {

    public TextView mTitleText;
    public TextView mDesText;
    public TextView mButtonText;
    private TitleDialogListener listener;

    public void onSingleButtonClick(View view) {
        if (listener != null) {
            listener.onConfirmClicked();
        }
        dismissSelf();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_single_button_with_title;
    }

    public interface TitleDialogListener {

        void onConfirmClicked();

    }
}
