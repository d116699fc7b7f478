/*
 * Confirmation action sheet whose above button notifies a listener and then closes, while the
 * below button only closes; its views and click wiring come from the matching view binding.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;

public class BaseActionSheetConfirmDialog extends BaseDialogFragment {

    private AboveClickListener listener;

    public TextView mContentView;

    public TextView mAboveView;

    public View mBelowView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_action_sheet_confirm;
    }

    public void setListener(AboveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener this click does nothing and the dialog stays open.
     */
    public void onAboveClick() {
        if (listener != null) {
            listener.onAboveClicked();
            dismissSelf();
        }
    }

    public void onBelowClick() {
        dismissSelf();
    }


    public interface AboveClickListener {

        void onAboveClicked();

    }
}
