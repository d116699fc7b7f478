/*
 * An unlock-preference dialog with confirm and cancel actions. Confirm notifies the
 * ConfirmListener, if one is set, and then dismisses; cancel only dismisses. The confirm button
 * shows the text passed to setMessage with a diamond icon on its left, so setMessage must run
 * before the view is created.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class UnlockPreferenceDialog extends BaseDialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Assigned by UnlockPreferenceDialog_ViewBinding; the title and description views are bound,
     * but this class sets no text on them.
     */
    TextView mTitleTextView;

    TextView mDescriptionTextView;

    TextView mConfirmTextView;

    private ConfirmListener confirmListener;

    private String message;

    private ChatFragmentView conditionChecker;

    @Override
    protected boolean canDismiss() {
        // Without a conditionChecker, dismissal is allowed.
        return conditionChecker != null && conditionChecker.isSavingState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlock_preference;
    }

    public void onCancelClick() {
        dismissInternal();
    }

    /**
     * Read only in onViewCreated, so a later call does not change a view that is already shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void onConfirmClick() {
        // The listener runs before dismissal, and the dialog dismisses even when no listener is
        // set.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismissInternal();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mConfirmTextView.setText(message);
        // The drawable arguments are left, top, right and bottom, so the diamond goes on the left;
        // zero leaves a side without a drawable.
        mConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_size_diamond_blue, 0, 0, 0);
    }
}
