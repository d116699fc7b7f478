/*
 * A plain Dialog base with a confirm TextView and a content TextView, filled by
 * BaseSingleButtonDialog_ViewBinding. Its click and key handlers do nothing.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义confirmation Dialog
 */

public class BaseSingleButtonDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    protected TextView mTvConfirm;
    protected TextView mTvContent;

    /**
     * Shown over the given context.
     */
    protected BaseSingleButtonDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returning false leaves the key event unconsumed, so the dialog's default key handling, such
     * as back, still applies.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
