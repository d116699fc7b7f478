/*
 * Request-limit dialog whose three buttons forward to an optional Listener: close and prime
 * dismiss the dialog afterwards, while gender only notifies. When a listener is set, its
 * canDismiss() decides whether showDialog and dismissInternal may commit, in place of the
 * saved-state check. Back presses are consumed and routed to onCancelKeyPressed, which this class
 * leaves as the base no-op.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;

public class RequestLimitDialog extends BaseDialogFragment {
    public CustomTextView mDesText;
    CustomTextView mPrimeText;

    private Listener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelOnBack(true);
    }

    public void onCloseClicked(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismissInternal();
    }

    public void onGenderClicked(View view) {
        if (listener != null) {
            listener.onGender();
        }
    }

    public void onPrimeClicked(View view) {
        if (listener != null) {
            listener.onPrime();
        }
        dismissInternal();
    }

    @Override
    protected boolean canDismiss() {
        if (listener != null) {
            return listener.canDismiss();
        }
        return super.canDismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_limit;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose();

        void onGender();

        void onPrime();

        boolean canDismiss();
    }
}
