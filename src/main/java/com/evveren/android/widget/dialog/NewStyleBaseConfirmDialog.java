/*
 * A reusable confirm dialog with title, description, cancel and confirm texts, where an empty text
 * hides its view. setTexts resolves the texts from resources and onCreateView applies them. Button
 * clicks and outside touches report to an optional ConfirmCallback, and its canConfirm result
 * decides whether confirming closes the dialog.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewStyleBaseConfirmDialog extends BaseDialogFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger(NewStyleBaseConfirmDialog.class);

    private CharSequence title, description, cancelText, confirmText;

    protected TextView mTittleTextView;
    protected TextView mDescriptionTextView;
    protected TextView mCancelTextView;
    protected TextView mConfirmTextView;

    /**
     * Optional: with none set, confirm always dismisses and no cancel is reported.
     */
    private ConfirmCallback callback;
    private boolean hasTexts;
    private boolean useAltLayout;

    public interface ConfirmCallback {
        void onCancel();

        boolean canConfirm();
    }

    /**
     * A no-op callback whose canConfirm returns false, so confirm never dismisses the dialog while
     * it is set.
     */
    public static class DefaultConfirmCallback implements ConfirmCallback {
        @Override
        public void onCancel() {
        }

        @Override
        public boolean canConfirm() {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return useAltLayout ? R.layout.dialog_base_confirm_new_style_alt : R.layout.dialog_base_confirm_new_style;
    }

    @Override
    protected void onTouchOutside() {
        // Only reports the cancel; this method itself does not dismiss.
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void onCancelBtnClicked(View view) {
        LOGGER.debug("onCancelBtnClicked");
        // Dismisses before notifying, so onCancel runs with the dialog already closing.
        dismissSelf();
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void onConfirmBtnClicked(View view) {
        LOGGER.debug("onConfirmBtnClicked");
        if (callback != null) {
            // true closes the dialog and false leaves it open.
            boolean canDismiss = callback.canConfirm();
            if (canDismiss) {
                dismissSelf();
            }
        } else {
            dismissSelf();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The text views are touched only after super returns, so they must be bound by then.
        // Without setTexts, the layout's own texts stay.
        if (hasTexts) {
            bindText(title, mTittleTextView);
            bindText(description, mDescriptionTextView);
            bindText(cancelText, mCancelTextView);
            bindText(confirmText, mConfirmTextView);
        }
        return view;
    }

    /**
     * Must be called before the view is created. The strings are resolved immediately, so the ids
     * must be valid resources.
     */
    public void setTexts(int title, int description, int cancelText, int confirmText) {
        this.title = ResourceUtils.getString(title);
        this.description = ResourceUtils.getString(description);
        this.cancelText = ResourceUtils.getString(cancelText);
        this.confirmText = ResourceUtils.getString(confirmText);
        hasTexts = true;
    }

    private void bindText(CharSequence sequence, TextView textView) {
        // Null or empty text hides the view; for example, an empty cancel text leaves only the
        // confirm button.
        if (TextUtils.isEmpty(sequence)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(sequence);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean canDismiss() {
        return super.canDismiss();
    }
}
