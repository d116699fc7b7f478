/*
 * Binds the confirm and cancel text views of the layout to NoMoneyForCallDialog after the parent
 * binding has run. Each click goes through a debouncing listener to onConfirmClick or
 * onCancelClick, and those methods also filter fast clicks themselves. unbind must be called only
 * once: it clears target, removes both listeners and references, and then lets the parent unbind.
 */
package com.evveren.android.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class NoMoneyForCallDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
    private NoMoneyForCallDialog target;

    private View confirmButton;
    private View cancelButton;

    public NoMoneyForCallDialog_ViewBinding(final NoMoneyForCallDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if this id is missing; the description string only names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.text_view_confirm, "method 'onConfirmClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_cancel, "method 'onCancelClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled on the first unbind, so a repeated call throws instead of touching
        // views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;

        super.unbind();
    }
}
