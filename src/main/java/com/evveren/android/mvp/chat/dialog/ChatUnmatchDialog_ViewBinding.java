/*
 * Binds the cancel and confirm text views of the unmatch layout, on top of the parent
 * confirm-dialog binding. Each view gets a debouncing click listener: cancel calls onCancelClick,
 * and confirm calls onConfirmBtnClicked with the tapped view. unbind detaches both listeners and
 * drops the references before the parent unbinds, and it may run only once.
 */
package com.evveren.android.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class ChatUnmatchDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
    private ChatUnmatchDialog target;

    private View cancelButton;
    private View confirmButton;

    public ChatUnmatchDialog_ViewBinding(final ChatUnmatchDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a layout without this view fails at bind
        // time rather than on a tap.
        view = Utils.findRequiredView(source, R.id.text_view_cancel, "method 'onCancelClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_confirm, "method 'onConfirmBtnClicked'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is forwarded because onConfirmBtnClicked overrides a base method
                // that takes a View.
                target.onConfirmBtnClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag; it is nulled below, so a repeated unbind lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;

        super.unbind();
    }
}
