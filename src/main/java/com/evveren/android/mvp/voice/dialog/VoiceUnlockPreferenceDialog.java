/*
 * Shows the unlock-preference layout with a confirm button whose text comes from setConfirmText
 * and which has a coin icon on its left. A confirm tap notifies the ConfirmListener, if one is
 * set, and then dismisses; a cancel tap only dismisses. Dismissal depends on the ChatHostView
 * passed to setPresenter reporting active. confirmText must be set before the view is created for
 * its label to show.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class VoiceUnlockPreferenceDialog extends BaseDialogFragment {
    private ChatHostView presenter;

    private String confirmText;
    private ConfirmListener confirmListener;

    /**
     * These three views are filled in by VoiceUnlockPreferenceDialog_ViewBinding and set back to
     * null by its unbind.
     */
    TextView mTitleTextView;
    TextView mDescriptionTextView;
    TextView mConfirmTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlock_preference_layout;
    }

    /**
     * The listener is notified first and the dialog is dismissed after. With no listener set, the
     * tap only dismisses.
     */
    public void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
        dismissInternal();
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public void setPresenter(ChatHostView presenter) {
        this.presenter = presenter;
    }

    public void setMode(int mode) {

    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal is allowed only while the ChatHostView reports active. It throws
        // NullPointerException if setPresenter was never called.
        return presenter.isActive();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies whatever confirmText holds at view creation; a later setConfirmText call does
        // not update the label.
        mConfirmTextView.setText(confirmText);
        mConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_coin, 0, 0, 0);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
