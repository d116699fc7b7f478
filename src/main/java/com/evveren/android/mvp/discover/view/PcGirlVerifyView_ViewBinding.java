/*
 * Binds PcGirlVerifyView's single button. One required lookup of tv_btn both fills mBtnText and
 * receives a debounced click listener that calls onVerifyPcGirlClick. unbind clears the field and
 * the listener and throws if called a second time.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PcGirlVerifyView_ViewBinding implements Unbinder {
    private PcGirlVerifyView target;

    private View verifyView;

    public PcGirlVerifyView_ViewBinding(final PcGirlVerifyView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mBtnText' and method 'onVerifyPcGirlClick'");
        // castView checks that the view already found is a TextView, so the field and the click
        // target are the same view.
        target.mBtnText = Utils.castView(view, R.id.tv_btn, "field 'mBtnText'", TextView.class);
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyPcGirlClick();
            }
        });
    }

    @Override
    public void unbind() {
        PcGirlVerifyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnText = null;

        verifyView.setOnClickListener(null);
        verifyView = null;
    }
}
