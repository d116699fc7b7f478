/*
 * A server-busy dialog with update and continue buttons, both of which close it. The continue
 * button first calls onContinue on the ContinueListener, if one is set. The listener's canContinue
 * also decides whether the dialog may be dismissed; without a listener, the base class rule
 * applies. The back key is set to cancel the dialog.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class ServerBusyDialog extends BaseDialogFragment {

    public interface ContinueListener {
        boolean canContinue();

        void onContinue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_server_busy;
    }

    private ContinueListener continueListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelOnBack(true);
    }

    /**
     * Only dismisses; no other action is taken for an update click.
     */
    public void onUpdateClicked(View view) {
        dismissInternal();
    }

    public void onContinueClicked(View view) {
        // The listener runs before the dialog is dismissed.
        if (continueListener != null) {
            continueListener.onContinue();
        }
        dismissInternal();
    }

    public void setContinueListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    @Override
    protected boolean canDismiss() {
        return continueListener != null ? continueListener.canContinue() : super.canDismiss();
    }
}
