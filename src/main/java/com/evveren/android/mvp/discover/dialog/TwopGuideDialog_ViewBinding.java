/*
 * Wires TwopGuideDialog's guide view to onGuideClick through a debouncing listener. unbind
 * detaches it and throws IllegalStateException if it is called twice.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class TwopGuideDialog_ViewBinding implements Unbinder {
    private TwopGuideDialog target;

    private View guideView;

    public TwopGuideDialog_ViewBinding(TwopGuideDialog target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the guide view id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.guide_view, "method 'onGuideClick'");
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuideClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the target marks the binding as cleared for any later unbind.
        target = null;

        guideView.setOnClickListener(null);
        guideView = null;
    }
}
