/*
 * Binds the blur page's text view and routes clicks on the remove-blur button to
 * onRemoveBlurBtnClicked. The clicked view is passed along so the fragment can disable it. The
 * button is stored only here, not on the fragment, so unbind can detach its listener.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchBlurFragment_ViewBinding implements Unbinder {
    private MatchBlurFragment target;

    private View removeBlurBtnView;

    public MatchBlurFragment_ViewBinding(final MatchBlurFragment target, View source) {
        this.target = target;

        View view;
        target.mView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mView'", TextView.class);
        // Looked up only for its click handler, so the error text names the method rather than a
        // field.
        view = Utils.findRequiredView(source, R.id.remove_blur_btn, "method 'onRemoveBlurBtnClicked'");
        removeBlurBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveBlurBtnClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MatchBlurFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;

        // Detaching the listener ends its reference to the fragment; a second unbind throws at the
        // check above.
        removeBlurBtnView.setOnClickListener(null);
        removeBlurBtnView = null;
    }
}
