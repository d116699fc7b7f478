/*
 * Binds a GenderOptionStoreView to its inflated content. recycler_stores becomes mRecyclerView,
 * failed_view becomes mFailedView, and dialog_close_btn gets a debounced click listener that calls
 * onClose(). unbind() clears both fields, removes the listener and releases the target.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class GenderOptionStoreView_ViewBinding implements Unbinder {
    private GenderOptionStoreView target;

    private View viewClose;

    public GenderOptionStoreView_ViewBinding(final GenderOptionStoreView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_stores, "field 'mRecyclerView'", RecyclerView.class);
        target.mFailedView = Utils.findRequiredView(source, R.id.failed_view, "field 'mFailedView'");
        View view;
        // The target has no field for dialog_close_btn. It is kept only in viewClose so that
        // unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.dialog_close_btn, "method 'onClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        GenderOptionStoreView target = this.target;
        // A second unbind() throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFailedView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
