/*
 * Wires RequestVideoCallDialog to its layout with no parent binding, so it implements Unbinder
 * directly. The constructor assigns the dialog's description field and attaches debouncing click
 * listeners that call onConfirmClick and onCancelClick. unbind clears that field, detaches both
 * listeners and drops the references. A second unbind throws because target is nulled first.
 */
package com.evveren.android.mvp.chat.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RequestVideoCallDialog_ViewBinding implements Unbinder {
    private RequestVideoCallDialog target;

    private View confirmButton;
    private View cancelButton;

    public RequestVideoCallDialog_ViewBinding(final RequestVideoCallDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a
        // layout change fails at bind time.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'mDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_request_video_call_confirm, "method 'onConfirmClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_request_video_call_cancel, "method 'onCancelClick'");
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
        // The local copy keeps the dialog reachable so mDes can still be cleared after the field
        // is nulled.
        RequestVideoCallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
