/*
 * Wires RequestVoiceCallDialog to its layout with no parent binding, so it implements Unbinder
 * itself. The constructor sets the dialog's description field and attaches debouncing click
 * listeners that route to onConfirmClick and onCancelClick. unbind clears the field, removes both
 * listeners and drops the references. It may run only once, because target is nulled before
 * anything else.
 */
package com.evveren.android.mvp.chat.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RequestVoiceCallDialog_ViewBinding implements Unbinder {
    private RequestVoiceCallDialog target;

    private View confirmButton;
    private View cancelButton;

    public RequestVoiceCallDialog_ViewBinding(final RequestVoiceCallDialog target, View source) {
        this.target = target;

        target.mDes = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'mDes'", TextView.class);
        View view;
        // These ids carry the video call prefix, so the voice call layout must declare the same
        // ids or this lookup throws.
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
        // The local copy lets mDes be cleared on the dialog even though the field is nulled first,
        // which keeps a second call from getting past the guard.
        RequestVoiceCallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
