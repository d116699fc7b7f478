/*
 * Plain Dialog holding a confirm label that its view binding fills; the constructor only passes
 * the context on.
 */
package com.evveren.android.mvp.me;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class RemindUpdateProfileDialog extends Dialog {

    protected TextView mTvConfirm;

    protected RemindUpdateProfileDialog(Context context) {
        super(context);
    }
}
