/*
 * Shows a consent dialog with touch-outside dismissal and cancelable both turned off: one button
 * opens the privacy page in a web view and the other records consent. Confirming stores the flag,
 * closes the dialog, then notifies confirmListener if one is present.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;

public class GDPRSafetyDialog extends BaseDialogFragment {
    private View.OnClickListener confirmListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTouchDismissible(false);
        setCancelable(false);
        setCancelOnBack(true);
    }

    public void onConfirmClick() {
        // The preference is written before the dialog is dismissed, so the consent is stored even
        // if the listener later throws.
        PreferenceHelper.getInstance().putBoolean("show_gdpr", true);
        dismissInternal();

        if (confirmListener != null) {
            confirmListener.onClick(null);
        }
    }

    public void onShowDetailClick() {
        FragmentActivity activity = getActivity();
        // Returns quietly when the fragment is detached, because the web view needs an activity to
        // start from.
        if (activity == null) {
            return;
        }

        IntentNavigator.openWebView(activity, "http://www.app.example/privacy", ResourceUtils.getString(R.string.key_privacy));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gdpr;
    }
}
