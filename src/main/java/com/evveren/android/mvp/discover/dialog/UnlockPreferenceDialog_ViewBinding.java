/*
 * Binds UnlockPreferenceDialog's title, description and confirm text views by id, and wires the
 * confirm and cancel views to onConfirmClick and onCancelClick through debouncing listeners. Each
 * required lookup throws if its id is missing or the view has the wrong type. unbind clears the
 * three fields and both listeners, and it throws IllegalStateException if it is called a second
 * time.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class UnlockPreferenceDialog_ViewBinding implements Unbinder {
    private UnlockPreferenceDialog target;

    private View confirmView;
    private View cancelView;

    public UnlockPreferenceDialog_ViewBinding(UnlockPreferenceDialog target, View source) {
        this.target = target;

        View view;
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'mDescriptionTextView'", TextView.class);
        // The confirm view is looked up once and used both as the mConfirmTextView field and as
        // the click target; castView throws if that view is not a TextView.
        view = Utils.findRequiredView(source, R.id.confirm_text_view, "field 'mConfirmTextView' and method 'onConfirmClick'");
        target.mConfirmTextView = Utils.castView(view, R.id.confirm_text_view, "field 'mConfirmTextView'", TextView.class);
        confirmView = view;
        // The debouncing listener keeps a quick double tap from running onConfirmClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        // The cancel view is bound only for its click, so the dialog has no field for it.
        view = Utils.findRequiredView(source, R.id.cancel_text_view, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared after this.target is nulled.
        UnlockPreferenceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleTextView = null;
        target.mDescriptionTextView = null;
        target.mConfirmTextView = null;
        // Detaching the listeners stops the views from calling the dialog after unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
