/*
 * Wires a PayToUnbanView to its layout. ButterKnife.bind calls this constructor, which fills the
 * two text fields and attaches debounced click listeners that forward the close and unlock buttons
 * to onClose and onClickUnlock. unbind undoes this and can run only once.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PayToUnbanView_ViewBinding implements Unbinder {
    private PayToUnbanView target;

    private View closeView;
    private View unlockView;

    public PayToUnbanView_ViewBinding(final PayToUnbanView target, View source) {
        this.target = target;

        View view;
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        // findRequiredView throws if the id is absent from the layout, quoting the description
        // string in the message. The view is kept so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onClickUnlock'");
        unlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUnlock();
            }
        });
    }

    @Override
    public void unbind() {
        PayToUnbanView target = this.target;
        // Because target is cleared first, a second unbind fails here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;
        target.mPrice = null;

        closeView.setOnClickListener(null);
        closeView = null;
        unlockView.setOnClickListener(null);
        unlockView = null;
    }
}
