/*
 * Titled two-button confirm dialog with a settable listener. The left button closes first and then
 * notifies the listener. The right button asks the listener and closes only when it returns true,
 * or closes directly when no listener is set.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;

public class BaseConfirmWithTitleDialog extends BaseDialogFragment {

    protected TextView mTitleTextView;

    protected TextView mLeftTextView;

    protected TextView mRightTextView;

    protected TextView mDescriptionTextView;

    private TitleConfirmListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_with_title;
    }

    public void setListener(TitleConfirmListener listener) {
        this.listener = listener;
    }

    public void onLeftBtnClicked(View view) {
        // dismissSelf is called before the callback, so the listener runs after dismissal has been
        // requested.
        dismissSelf();
        if (listener != null) {
            listener.onLeftClicked();
        }
    }

    public void onRightBtnClicked(View view) {
        if (listener != null) {
            if (listener.onRightClicked()) {
                dismissSelf();
            }
        } else {
            dismissSelf();
        }
    }

    public interface TitleConfirmListener {
        void onLeftClicked();

        boolean onRightClicked();
    }
}
