/*
 * A permission prompt fragment dialog that calls setCancelOnBack(true) when its dialog is created
 * and forwards its two button presses to a listener. BasePermissionSelectDialog_ViewBinding fills
 * the public text and image fields and routes the next and setting views to onNextClicked and
 * onSettingClicked.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.evveren.android.R;

import org.slf4j.LoggerFactory;

public class BasePermissionSelectDialog extends BaseDialogFragment {

    public TextView mSelectContent;
    public TextView mSelectNext;
    public TextView mSelectSetting;
    public TextView mSelectAbove;
    public TextView mSelectBelow;
    public ImageView mImageAbove;
    public ImageView mImageBelow;
    public TextView mSelectDes;
    /**
     * Set through setListener and may stay null.
     */
    private PermissionSelectListener listener;

    // Creates the class logger; the instance itself is not kept.
    static {
        LoggerFactory.getLogger(BasePermissionSelectDialog.class);
    }

    public void setListener(PermissionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelOnBack(true);
        return dialog;
    }

    /**
     * Neither click handler calls dismissSelf, so the dialog stays open after notifying the
     * listener. With no listener, a click does nothing.
     */
    public void onNextClicked(View view) {
        if (listener != null) {
            listener.onNextPressed();
        }
    }

    public void onSettingClicked(View view) {
        if (listener != null) {
            listener.onSettingPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_permission_select;
    }

    public interface PermissionSelectListener {

        void onNextPressed();

        void onSettingPressed();
    }

}
