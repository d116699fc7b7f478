/*
 * Shows the dialog_review_us layout as a dialog with cancel and confirm actions; both are wired
 * through its view binding, and both close it with dismissAllowingStateLoss.
 */
package com.evveren.android.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.BaseDialogFragment;

/**
 * The listener is optional. Confirm calls it before dismissAllowingStateLoss(); cancel never calls it.
 */
public class ReviewUsDialog extends BaseDialogFragment {

    /**
     * Null when setListener was never called or was given null.
     */
    private ReviewConfirmListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_review_us;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // setShowsDialog(true) makes the fragment present its view in a dialog window when it is
        // added.
        setShowsDialog(true);
        return rootView;
    }

    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    public void setListener(ReviewConfirmListener listener) {
        this.listener = listener;
    }

    public interface ReviewConfirmListener {
        void onConfirm();
    }
}
