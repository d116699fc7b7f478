/*
 * Binds ProgressWithTextDialog's text and background views by id and fails with an exception
 * naming the field when an id is missing. unbind clears both fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ProgressWithTextDialog_ViewBinding implements Unbinder {
    private ProgressWithTextDialog target;

    public ProgressWithTextDialog_ViewBinding(ProgressWithTextDialog target, View source) {
        this.target = target;

        target.mDialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'mDialogText'", TextView.class);
        target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
    }

    @Override
    public void unbind() {
        ProgressWithTextDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogText = null;
        target.mBackground = null;
    }
}
